/*
 * IllegalArgumentException subclass whose four constructors pass message and cause straight to the
 * superclass.
 */
package a_plugin

public class InvalidInputException2 : IllegalArgumentException {
    public constructor() : super()
    public constructor(message: String) : super(message)
    public constructor(message: String, cause: Throwable) : super(message, cause)
    public constructor(cause: Throwable) : super(cause)
}
