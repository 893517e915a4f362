/*
 * ParserBuilder adds nothing to FormatBuilder itself, but each extension below casts its receiver
 * to ParserFormat.Builder, so calling them on any other implementation throws ClassCastException.
 */
package a_plugin

interface ParserBuilder : FormatBuilder

// Each helper appends a zero-padded field structure to the builder behind this ParserBuilder.

fun ParserBuilder.applyZeroPaddingFirstField() {
    val structure = BasicStructure(FirstFieldDirective(Padding.ZERO))
    (this as ParserFormat.Builder).builder.add(structure)
}

fun ParserBuilder.applyZeroPaddingSecondField() {
    val structure = BasicStructure(SecondFieldDirective(Padding.ZERO))
    (this as ParserFormat.Builder).builder.add(structure)
}

/**
 * Unlike the two helpers above, which add a bare BasicStructure, this one wraps the signed field
 * in a SignedFormatStructure constructed with true.
 */
fun ParserBuilder.applyZeroPaddingSignedFieldWrapped() {
    val signedStructure = SignedFormatStructure(
        BasicStructure(SignedFieldDirective(Padding.ZERO)),
        true
    )
    (this as ParserFormat.Builder).builder.add(signedStructure)
}
