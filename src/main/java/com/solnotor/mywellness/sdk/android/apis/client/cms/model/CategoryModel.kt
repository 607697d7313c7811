package com.solnotor.mywellness.sdk.android.apis.client.cms.model

/**
 * Used by the content service calls only; no caller in the tree reads or sets its fields.
 */
class CategoryModel
