package a_plugin

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

class TypeConfigBlock : (InsetterApplyTypeDsl) -> Unit {
  override fun invoke(it: InsetterApplyTypeDsl) {
    it.padding(top = true, horizontal = true)
  }
}
