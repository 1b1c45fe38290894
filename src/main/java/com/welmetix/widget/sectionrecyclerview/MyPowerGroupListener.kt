package com.welmetix.widget.sectionrecyclerview

interface MyPowerGroupListener {
    /** Title of the group of [position]. */
    fun getGroupName(position: Int): String?

    /** Id of the group of [position]; rows with the same id form one group. */
    fun getId(position: Int): String?

    /** Number of rows. */
    fun getSize(): Int
}
