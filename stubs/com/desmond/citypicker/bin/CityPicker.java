// Stand-in for the CityPicker library (not served here): lists the cities of the app's database
// from its assets in a plain list dialog. GPS city, history and immersive bar are not rebuilt.
package com.desmond.citypicker.bin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.desmond.citypicker.bean.BaseCity;
import com.desmond.citypicker.callback.IOnCityPickerCheckedCallBack;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class CityPicker {
    private final Context mContext;
    private String mDbName;
    private IOnCityPickerCheckedCallBack mCallBack;

    private CityPicker(Context context) {
        mContext = context;
    }

    public static CityPicker with(Context context) {
        return new CityPicker(context);
    }

    public CityPicker setUseGpsCity(boolean useGpsCity) {
        return this;
    }

    public CityPicker setMaxHistory(int maxHistory) {
        return this;
    }

    public CityPicker setUseImmerseBar(boolean useImmerseBar) {
        return this;
    }

    public CityPicker setCustomDBName(String dbName) {
        mDbName = dbName;
        return this;
    }

    public CityPicker setOnCityPickerCallBack(IOnCityPickerCheckedCallBack callBack) {
        mCallBack = callBack;
        return this;
    }

    public void open() {
        File file = mContext.getDatabasePath(mDbName);
        file.getParentFile().mkdirs();
        try (InputStream in = mContext.getAssets().open(mDbName)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = db.rawQuery("SELECT name FROM city", null);
        String[] names = new String[cursor.getCount()];
        for (int i = 0; cursor.moveToNext(); i++) {
            names[i] = cursor.getString(0);
        }
        cursor.close();
        db.close();
        new AlertDialog.Builder(mContext).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The callback gets a new, empty BaseCity whichever row was tapped, whereas the
                // library passes the chosen city.
                mCallBack.onCityPickerChecked(new BaseCity());
            }
        }).show();
    }
}
