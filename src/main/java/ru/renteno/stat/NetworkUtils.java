package ru.renteno.stat;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class NetworkUtils {
    public static String readStream(java.io.InputStream inputStream) {
        // The \A delimiter matches only the start of input, so the scanner's single token is the
        // entire stream. An empty stream gives "" because hasNext is false.
        java.util.Scanner s = new java.util.Scanner(inputStream).useDelimiter("\\A");
        return s.hasNext() ? s.next() : "";
    }

    static boolean hasConnection() {
        // StatManager must be created first, because getInstance throws otherwise. A null app
        // context gives false.
        return NetworkUtils.isNetworkConnected(StatManager.getInstance().getAppContext());
    }

    public static boolean isNetworkConnected(Context context) {
        boolean result = false;

        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            try {
                // The device counts as connected only if an active network exists and is both
                // available and connected. A NullPointerException here is mapped to false.
                if ((cm.getActiveNetworkInfo() != null) && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {
                    result = true;
                } else {
                    result = false;
                }
            } catch (NullPointerException e) {
                result = false;
            }
        }

        return result;
    }

    // Получение IP адреса в интернете
    public static String fetchExternalIp(Context context) {

        java.net.HttpURLConnection ipUrlConnection;
        InputStream httpInput = null;

        String result = null;
        try {
            if(isNetworkConnected(context)) {
                java.net.URL url = new java.net.URL("http://stat.example/ip.php");

                ipUrlConnection = (java.net.HttpURLConnection) url.openConnection();
                httpInput = new BufferedInputStream(ipUrlConnection.getInputStream());
                result = readStream(httpInput); // получаем ответ

                if (!android.util.Patterns.IP_ADDRESS.matcher(result).matches())
                    result = "0.0.0.0";
            }
        } catch (java.net.MalformedURLException exception) {
            Log.e("RentenoStat", StackTraceFormatter.stackTraceToString(exception));
        } catch (java.io.IOException exception) {
            Log.e("RentenoStat", StackTraceFormatter.stackTraceToString(exception));
        } finally {
            if (result == null) {
                Log.w("RentenoStat", "No connect or null");
                result = "0.0.0.0";
            }
            Log.i("RentenoStat", "ip address = " + result);
            if (httpInput != null)
                try {
                    httpInput.close();
                } catch (IOException exception) {
                    Log.e("RentenoStat", StackTraceFormatter.stackTraceToString(exception));
                }
        }
        return result;
    }

    public static String getAccountEmail(Context context) {
        String possibleEmail = "unknown"; //возвращаем если не найден email аккаунта
        Account[] accounts = AccountManager.get(context).getAccounts();
        for (Account account : accounts) {
            if (android.util.Patterns.EMAIL_ADDRESS.matcher(account.name).matches()) {
                possibleEmail = account.name;
                if(possibleEmail.contains("gmail.com"))
                    break;
            }
        }
        return possibleEmail;
    }
}
