package ru.renteno.stat;

/**
 * Действия службы
 */
interface ServiceActions {
    /**
     * Действие запуска службы
     */
    @SuppressWarnings("DefaultFileTemplate")
    String START_SERVICE_ACTION = StatManager.getInstance().getAppContext().getPackageName() + ".START_SERVICE";
}
