/*
 * Converts between a pair of RecordModel contacts with a relation string and one flat
 * HePanRecordModel that holds both people's fields under _a and _b suffixes.
 * generateHePanRecordByContact packs the pair into a record. generateZiWeiContactByHePanRecord
 * unpacks a record into two fresh RecordModel objects and passes them to a callback.
 * isSameRelation compares a pair and a relation against a stored record field by field. The
 * relation travels on the relation field that the record inherits from RecordModel.
 */
package oms.mmc.ziwei.hepan.bean

import com.talvavan.pay.model.RecordModel

data class HePanRecordModel(
    var name_a: String,
    var gender_a: String,
    var birthday_a: String,
    var calendar_type_a: String,
    var default_hour_a: String,
    var timezone_a: Int,
    var name_b: String,
    var gender_b: String,
    var birthday_b: String,
    var calendar_type_b: String,
    var default_hour_b: String,
    var timezone_b: Int

) : RecordModel() {
    companion object {
        /**
         * The first contact fills every _a field and the second fills every _b field, with each
         * timezone converted by toInt().
         */
        fun generateHePanRecordByContact(
            contactYour: RecordModel,
            contactOther: RecordModel,
            relation: String
        ): HePanRecordModel {
            val record = HePanRecordModel(
                contactYour.name,
                contactYour.gender,
                contactYour.birthday,
                contactYour.calendarType,
                contactYour.defaultHour,
                contactYour.timezone.toInt(),
                contactOther.name,
                contactOther.gender,
                contactOther.birthday,
                contactOther.calendarType,
                contactOther.defaultHour,
                contactOther.timezone.toInt()
            )
            // relation is not a constructor parameter, so it must be set on the inherited field
            // after construction.
            record.relation = relation
            return record
        }

        fun generateZiWeiContactByHePanRecord(
            hePanRecordModel: HePanRecordModel,
            callback: (contactYour: RecordModel, contactOther: RecordModel, relation: String) -> Unit
        ) {
            // Both contacts are newly built rather than reused, and the result is delivered
            // through the callback instead of a return value.
            val contactYour = RecordModel()
            val contactOther = RecordModel()
            contactYour.name = hePanRecordModel.name_a
            contactYour.gender = hePanRecordModel.gender_a
            contactYour.birthday = hePanRecordModel.birthday_a
            contactYour.calendarType = hePanRecordModel.calendar_type_a
            contactYour.timezone = hePanRecordModel.timezone_a
            contactYour.defaultHour = hePanRecordModel.default_hour_a
            contactOther.name = hePanRecordModel.name_b
            contactOther.gender = hePanRecordModel.gender_b
            contactOther.birthday = hePanRecordModel.birthday_b
            contactOther.calendarType = hePanRecordModel.calendar_type_b
            contactOther.timezone = hePanRecordModel.timezone_b
            contactOther.defaultHour = hePanRecordModel.default_hour_b
            val relation: String = hePanRecordModel.relation
            callback(contactYour, contactOther, relation)
        }

        /**
         * Returns true only when the relation and ten per-person fields all match. defaultHour is
         * never compared, so two records that differ only in default hour count as the same.
         * Timezones are compared as Int after a null-safe toInt().
         */
        fun isSameRelation(
            contactYour: RecordModel, contactOther: RecordModel,
            relation: String, recordModel: HePanRecordModel
        ): Boolean =
            (relation == recordModel.relation
                    && contactYour.name == recordModel.name_a
                    && contactOther.name == recordModel.name_b
                    && contactYour.birthday == recordModel.birthday_a
                    && contactOther.birthday == recordModel.birthday_b
                    && contactYour.calendarType == recordModel.calendar_type_a
                    && contactOther.calendarType == recordModel.calendar_type_b
                    && contactYour.timezone?.toInt() == recordModel.timezone_a
                    && contactOther.timezone?.toInt() == recordModel.timezone_b
                    && contactYour.gender == recordModel.gender_a
                    && contactOther.gender == recordModel.gender_b)
    }
}
