// Stand-in for the WorkManager chain entry that AppUtils.linkIntoSlot links.
package androidx.work

class F_2 {
    var w: F_2? = null
}
