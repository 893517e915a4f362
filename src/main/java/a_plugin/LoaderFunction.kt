package a_plugin

import com.garrorio.datacomponents.android.network.home.ScsDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * Kind 16: the area's home document, loaded by the loader's link step from the root home
 * document.
 */
class LoaderFunction(val owner: ScsHomeLoader, val kind: Int) : Function<Any, SingleSource<ScsHomeDto<ScsDto>>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(input: Any): SingleSource<ScsHomeDto<ScsDto>> =
        owner.scsApi(input) as SingleSource<ScsHomeDto<ScsDto>>
}
