/*
 * Immutable holder of an error code and its error text, both strings.
 */
package com.jalriza.baselibrary.bean.materiallist.materialitem

data class PlayResponse(

    val errorCode:String,
    val errorText:String

)
