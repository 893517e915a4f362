package a_plugin

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

class TypeConfigurer8 : (InsetterApplyTypeDsl) -> Unit {
  override fun invoke(p1: InsetterApplyTypeDsl) {
    p1.padding(bottom = true, horizontal = true)
  }
}
