package com.solnotor.mywellness.v2.utils.extension

/** The data of a contact option: what to do ([type]) and with what ([data], a number or an address). */
data class OptionDialogInfoBundle(val type: String, val data: String)
