/*
 * Names client platforms by fixed integer codes 1 to 5, with Other carrying any other code.
 */
package com.privovio.backend2.base.model.setting

sealed class Platform(
    open val code: Int
) {
    object IOS : Platform(code = 1)
    object Android : Platform(code = 2)
    object Web : Platform(code = 3)
    object Pc : Platform(code = 4)
    object Huawei : Platform(code = 5)
    data class Other(override val code: Int) : Platform(code = code)
}
