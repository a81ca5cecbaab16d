/*
 * Checks that records written into the stored 命盘 tab JSON come back through ZiWeiContactManager
 * once the store singletons are rebuilt. It looks at three results: the default contact, a contact
 * looked up by id with its paid unlocks, and the full contact list.
 */
package oms.mmc.ziwei.base.contact

import oms.mmc.ziwei.mingpan.resetStoreSingletons
import oms.mmc.ziwei.userprofile.Records
import oms.mmc.ziwei.userprofile.Records.record
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The device's record store: the 命盘 tab keeps the listed records and what they unlock, and they outlast a restart. */
@RunWith(RobolectricTestRunner::class)
class ZiWeiContactManagerTest {
    @Test
    fun listedRecordsAndTheirUnlocksComeBackAfterARestart() {
        // The services object holds one marriage entry and two ziwei_year entries, each ziwei_year
        // entry with its own year.
        val services = """"services":{"list":[{"name":"marriage","params":{}},{"name":"ziwei_year","params":{"year":"2023"}},{"name":"ziwei_year","params":{"year":"2024"}}]}}"""
        // The first record loses its closing brace so that services can be appended inside it, and
        // the final brace of services closes the record again. The second record is marked
        // defaultHour, which is the unknown-hour case.
        val main = Records.tab(record("ta", "李四", "female", "19850315080000").dropLast(1) + "," + services,
            record("tb", "王五", "male", "20000101000000", defaultHour = "yes", created = 2))
        // Resetting the singletons after the tab is written makes the manager read the records
        // afresh, as it would after a restart.
        resetStoreSingletons()

        val manager = ZiWeiContactManager.getInstance()
        val unknownHour = manager.defaultZiWeiContactBean
        assertEquals(listOf("王五", "Male", "Unknown", "tb"),
            listOf(unknownHour.name, unknownHour.gender.name, unknownHour.birthday.accurateTime.name, unknownHour.archiveId))
        assertFalse(unknownHour.ziWeiArchiveBean.unlock.isPay)

        val paid = manager.getZiWeiContactBeanById(main, "ta", true)
        assertEquals(listOf("李四", "Female", "Known", "19850315080000"),
            listOf(paid.name, paid.gender.name, paid.birthday.accurateTime.name, paid.birthday.apiFormat))
        val unlock = paid.ziWeiArchiveBean.unlock
        // The single marriage service sets marriage to 1 and leaves the other four counters at 0.
        // The two ziwei_year entries become the liunian list in the order they were listed.
        assertEquals(listOf(1, 0, 0, 0, 0), listOf(unlock.marriage, unlock.fortune, unlock.cause, unlock.health, unlock.master))
        assertEquals(listOf(2023, 2024), unlock.liunian)
        assertEquals(setOf("李四", "王五"), manager.allZiweiContactBean.map { it.name }.toSet())
    }
}
