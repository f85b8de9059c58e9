// Stand-in for Firestore's CustomClassMapper: sets document fields on a class's fields, named by @PropertyName on field or getter.
package com.google.firebase.firestore

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

internal object CustomClassMapper {
    fun <T> toBean(data: JsonObject, cls: Class<T>): T {
        val bean = cls.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        // Every non-static, non-transient declared field is set directly, private ones too; the
        // library maps through setters and public fields and skips @Exclude members.
        for (field in fieldsOf(cls)) {
            val value = data.get(propertyName(field)) ?: continue
            field.isAccessible = true
            field.set(bean, convert(value, field.genericType))
        }
        return bean
    }

    private fun convert(e: JsonElement, type: Type): Any? {
        if (e.isJsonNull) return null
        return when (val cls = rawClass(type)) {
            String::class.java -> e.asString
            Int::class.javaObjectType, Int::class.javaPrimitiveType -> e.asInt
            Long::class.javaObjectType, Long::class.javaPrimitiveType -> e.asLong
            Double::class.javaObjectType, Double::class.javaPrimitiveType -> e.asDouble
            Float::class.javaObjectType, Float::class.javaPrimitiveType -> e.asFloat
            Boolean::class.javaObjectType, Boolean::class.javaPrimitiveType -> e.asBoolean
            else -> when {
                cls.isAssignableFrom(ArrayList::class.java) -> e.asJsonArray.map { convert(it, typeArgument(type, 0)) }
                cls.isAssignableFrom(LinkedHashMap::class.java) ->
                    e.asJsonObject.entrySet().associate { (k, v) -> k to convert(v, typeArgument(type, 1)) }
                else -> toBean(e.asJsonObject, cls)
            }
        }
    }

    private fun rawClass(type: Type): Class<*> = when (type) {
        is Class<*> -> type
        is ParameterizedType -> type.rawType as Class<*>
        is WildcardType -> rawClass(type.upperBounds[0])
        else -> Any::class.java
    }

    private fun typeArgument(type: Type, index: Int): Type =
        (type as? ParameterizedType)?.actualTypeArguments?.get(index) ?: Any::class.java

    private fun fieldsOf(cls: Class<*>): List<Field> =
        generateSequence<Class<*>>(cls) { it.superclass }.takeWhile { it != Any::class.java }
            .flatMap { it.declaredFields.asSequence() }
            .filter { !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) && !it.isSynthetic }
            .toList()

    private fun propertyName(field: Field): String {
        field.getAnnotation(PropertyName::class.java)?.let { return it.value }
        // Only a getX or same-named method is searched; the library also reads @PropertyName from
        // isX getters and setters.
        val getter = listOf("get" + field.name.replaceFirstChar { it.uppercase() }, field.name)
            .firstNotNullOfOrNull { runCatching { field.declaringClass.getDeclaredMethod(it) }.getOrNull() }
        return getter?.getAnnotation(PropertyName::class.java)?.value ?: field.name
    }
}
