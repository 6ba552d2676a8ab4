/*
 * Gson rule that drops any field named project, user_id or ip from serialization. Matching is by
 * field name alone, so such a field is dropped in every class whatever its type, and no class is
 * skipped.
 */
package ru.renteno.stat;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

/**
 * Исключает из сериализации поля project, user_id и ip
 */
final class StatExclusionStrategy implements ExclusionStrategy {
    final String projectFieldName = "project";
    final String userIdFieldName = "user_id";
    final String ipFieldName = "ip";

    @Override
    public boolean shouldSkipField(FieldAttributes fieldAttributes) {
        switch (fieldAttributes.getName()) {
            case "project":
            case "user_id":
            case "ip":
                return true;
        }
        return false;
    }

    @Override
    public boolean shouldSkipClass(Class aClass) {
        return false;
    }
}
