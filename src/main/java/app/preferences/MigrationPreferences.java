/*
 * Keeps migration progress in its own private preferences file, separate from the general one. It
 * holds a one-way flag for the alternative encryptor and a schema version that is only ever
 * written as 2.
 */
package app.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class MigrationPreferences
{
    private static final String MIGRATION_PREFERENCES = "MIGRATION_PREFERENCES";

    private static final String SCHEMA_VERSION = "SCHEMA_VERSION";
    private static final String MIGRATED_TO_ALTERNATIVE_ENCRYPTOR = "MIGRATED_TO_ALTERNATIVE_ENCRYPTOR";

    private Context context;

    public MigrationPreferences(Context context)
    {
        this.context = context;
    }

    private SharedPreferences getPreferences()
    {
        return context.getSharedPreferences(MIGRATION_PREFERENCES, Context.MODE_PRIVATE);
    }

    public boolean isMigratedToAlternativeEncryptor()
    {
        return getPreferences().getBoolean(MIGRATED_TO_ALTERNATIVE_ENCRYPTOR, false);
    }

    public void setMigratedToAlternativeEncryptor()
    {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(MIGRATED_TO_ALTERNATIVE_ENCRYPTOR, true);
        editor.apply();
    }

    public boolean needsSchemaUpgrade()
    {
        // An absent version reads as 0, so a fresh install reports true. Once setSchemaVersion
        // stores 2, this returns false; any stored value of 2 or more counts as upgraded.
        return getPreferences().getInt(SCHEMA_VERSION, 0) < 2;
    }

    public void setSchemaVersion()
    {
        SharedPreferences.Editor editor = getPreferences().edit();
        // Writing 2 meets the threshold that needsSchemaUpgrade compares against, so both numbers
        // have to change together.
        editor.putInt(SCHEMA_VERSION, 2);
        editor.apply();
    }
}
