/*
 * Holds two counts as strings, each defaulting to "0" when omitted.
 */
package com.draveno.homework.bean

data class PersonalData1Bean(
        var error_num: String = "0",
        var fav_num: String = "0"
)
