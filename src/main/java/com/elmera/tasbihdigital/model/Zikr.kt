/*
 * Zikr record with qty and target counts; @JvmOverloads gives Java callers shorter constructors,
 * including a no-argument one.
 */
package com.elmera.tasbihdigital.model

import androidx.annotation.Keep

@Keep
data class Zikr @JvmOverloads constructor(
    var zikr_id : String?= null,
    var zikr_name : String? = null,
    var create_date : String? = null,
    var update_date : String? = null,
    var qty : Int? = null,
    var target : Int? = null,
    var email : String? = null
)
