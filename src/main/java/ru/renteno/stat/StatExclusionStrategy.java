package ru.renteno.stat;

import com.google.a.b_2;
import com.google.a.c_2;

/**
 * Исключает из сериализации поля project, user_id и ip
 */
final class StatExclusionStrategy implements b_2 {
    final String projectFieldName = "project";
    final String userIdFieldName = "user_id";
    final String ipFieldName = "ip";

    /**
     * Returns true only for fields named exactly project, user_id or ip.
     */
    @Override
    public boolean a(c_2 fieldAttributes) {
        switch (fieldAttributes.a()) {
            case "project":
            case "user_id":
            case "ip":
                return true;
        }
        return false;
    }

    @Override
    public boolean a(Class aClass) {
        return false;
    }
}
