/*
 * Defines the four relationship types used by the pairing feature, each with a numeric id, a
 * string flag and a localized display name. Two lookups map a flag or a display name back to a
 * constant, and any value they do not recognize returns COUPLE.
 */
package oms.mmc.ziwei.hepan.common

import oms.mmc.fast.base.util.ResourceUtils
import oms.mmc.ziwei.hepan.R

enum class HePanRelation(
    val id: Int,
    val flag: String,
    val relationName: String
) {
    /**
     * Each relationName is read through ResourceUtils once per constant, when the enum class is
     * first loaded.
     */
    COUPLE(0, "lovers", ResourceUtils.getString(R.string.relation_lovers)),
    SPOUSE(1, "spouse", ResourceUtils.getString(R.string.relation_spouse)),
    PARENT(2, "parent", ResourceUtils.getString(R.string.relation_parent)),
    FRIEND(8, "friend", ResourceUtils.getString(R.string.relation_friends));

    companion object {
        fun getRelationByRelationFlag(flag: String): HePanRelation {
            return when (flag) {
                COUPLE.flag -> COUPLE
                SPOUSE.flag -> SPOUSE
                PARENT.flag -> PARENT
                FRIEND.flag -> FRIEND
                else -> COUPLE
            }
        }

        /**
         * Matching uses the localized names, so it only works for names built from the same string
         * resources.
         */
        fun getRelationByRelationName(name: String): HePanRelation {
            return when (name) {
                COUPLE.relationName -> COUPLE
                SPOUSE.relationName -> SPOUSE
                PARENT.relationName -> PARENT
                FRIEND.relationName -> FRIEND
                else -> COUPLE
            }
        }
    }
}
