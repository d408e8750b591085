/*
 * Lists the kinds of member: a function, a property, or a property getter or setter.
 */
package app.reflect;

public enum MemberKind {

    FUNCTION,
    PROPERTY,
    PROPERTY_GETTER,
    PROPERTY_SETTER,
}
