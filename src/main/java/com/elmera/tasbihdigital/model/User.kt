/*
 * Account profile record whose properties all default to null, so a no-argument constructor
 * exists, and @Keep shields the class from code shrinking.
 */
package com.elmera.tasbihdigital.model

import androidx.annotation.Keep

@Keep
data class User(
    var uid : String? = null,
    var email : String? = null,
    var display_name : String? = null,
    var photo_url : String? = null,
    var phone : String? = null,
    var account_id : String? = null,
    var create_date : String? = null,
    var update_date : String? = null
    )
