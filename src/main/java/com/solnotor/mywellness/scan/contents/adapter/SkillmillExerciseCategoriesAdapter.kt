package com.solnotor.mywellness.scan.contents.adapter

/**
 * The Skillmill exercise category list: its categories and the listener a category row reports
 * clicks to, as the category row binding (SkillmillExerciseCategoryItemBinding) reads them.
 */
class SkillmillExerciseCategoriesAdapter {

    /** One exercise category; a row shows its name. */
    class Category(@JvmField val name: String?)

    interface Listener {
        fun onCategoryClicked(category: Category?)
    }
}
