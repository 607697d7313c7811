package com.solnotor.mywellness.v2.utils.extension

/** What a contact option stands for: its action (call or write) and the number or address. */
class OptionDialogInfoBundle(val type: String, val data: String)
