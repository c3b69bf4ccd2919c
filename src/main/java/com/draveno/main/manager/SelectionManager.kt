/*
 * Process-wide flag set when a bank selection completes and read on back navigation.
 */
package com.draveno.main.manager

object SelectionManager {
    @JvmField
    var isSelectionFinished = false
}
