package ru.renteno.stat;

import java.util.ArrayList;
import java.util.List;

/**
 * Объект, помещаемый в очередь на синхронизацию
 */
class ObjectForQueue {
    final String url;
    final List keys;
    final List values;

    /**
     * Конструктор
     *
     * @param keys   ключи
     * @param values значения
     * @param url    URL, по которому требуется отправить данные
     */
    public ObjectForQueue(List keys, List values, String url) {
        this.keys = keys;

        // Values are stored as their String.valueOf form, so a null element becomes "null". A null
        // list stays null. keys are kept as passed.
        if (values != null) {

            List _values = new ArrayList(values.size());

            for (int i = 0; i < values.size(); i++)
                _values.add(i, String.valueOf(values.get(i)));

            this.values = _values;

        } else
            this.values = null;

        this.url = url;
    }

    /**
     * Отправка
     *
     * @return true, если сервер ответил "true"
     */
    boolean send() {
        return "true".equals(HttpPoster.postForText(url, keys, values));
    }
}
