/*
 * Builds the local SQLite table of sticker assets, with one row per folder or file holding its
 * name, parent name, provider URI and type. onCreate rebuilds the table whenever the database is
 * created or its version changes. If a stickers.sql asset exists, its statements are run;
 * otherwise readAssets walks the asset tree recursively from the root. Instances come only from
 * newInstance.
 */
package drarorel.palmeralabs.com.temaplatestickers.Model;

import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import drarorel.palmeralabs.com.temaplatestickers.BuildConfig;

import java.io.IOException;
import java.io.InputStream;

public class DataBaseModel extends SQLiteOpenHelper {
    public static String FILE_DB = "stickers.sql";
    private static String DATABASE_NAME = "stickers.db";
    public final static String TABLE_FILES = "files";
    public final static String COLUMN_ID_ROW = "_id";
    public static final String COLUMN_URI = "uri";
    public static final String COLUMN_PARENT = "parent";
    public static final String COLUMN_NAME_FILE = "file_name";
    public static final String COLUMN_TYPE_FILE = "type";

    private final String DROP_TABLE_FILES = "DROP TABLE IF EXISTS \"files\";";
    private final String CREATE_TABLE_FILES =
            "CREATE TABLE `files` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "`file_name` TEXT," +
                    "`type` TEXT," +
                    "`parent` TEXT," +
                    "`uri` TEXT);";

    private Context context;

    private DataBaseModel(Context context) {
        // The version comes from the build config, so raising DATABASE_VERSION makes onUpgrade
        // rebuild the table on the next open.
        super(context, DataBaseModel.DATABASE_NAME, null, BuildConfig.DATABASE_VERSION );
        this.context = context;
    }

    public static DataBaseModel newInstance(Context context){
        return new DataBaseModel(context);
    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Dropping first lets onUpgrade reuse this method to rebuild from scratch, which discards
        // every existing row.
        sqLiteDatabase.execSQL(DROP_TABLE_FILES);
        sqLiteDatabase.execSQL(CREATE_TABLE_FILES);


        // The asset is read here only to test that it exists; readSQLFile reads it again.
        if(loadDataFromAsset(FILE_DB) != null){
            Log.d("INIT DB", "init");
            readSQLFile(sqLiteDatabase);
        }else{
            readAssets("","",sqLiteDatabase);
        }


    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        if(oldVersion != newVersion)
            onCreate(sqLiteDatabase);
    }

    private void readAssets(String path,String lastFileName,SQLiteDatabase db) {
            Resources resources = context.getResources();

        try {
            String[] files = resources.getAssets().list(path);

            // The trailing slash lets children be appended directly and makes split drop the final
            // empty piece. For example, "stickers/pack1" becomes "stickers/pack1/", which splits
            // to [stickers, pack1], so parent is "stickers". At the root, "" splits to one piece,
            // so parent stays empty.
            if (path.length() > 0)
                path = path + "/";

            String parent = "";

            String[] ruta = path.split("/");

            if (ruta.length > 1){
                parent = ruta[ruta.length -2];
            }

            // Each call first records the directory itself as a folder row named by lastFileName,
            // so the root gets a folder row with an empty name and the bare provider URI.
            db.execSQL("INSERT INTO "+ TABLE_FILES +"( file_name,parent,uri,type) values(?, ?, ?, ?);",
                    new Object[]{lastFileName, parent, BuildConfig.CONTENT_PROVIDER_URI + path, DataBaseModel.TYPE_FILE.FOLDER.getValue()});

            for (String fileName : files) {
                String finalPath;
                if (path.length() == 0)
                    finalPath = fileName;
                else
                    finalPath = path + fileName;

                // an asset path with entries is a folder
                if (resources.getAssets().list(finalPath).length > 0)
                {
                    readAssets(finalPath, fileName,db);

                } else {
                    // Leaf rows take the enclosing directory's name as parent. An empty asset
                    // directory also lands here, because it lists no entries.
                    db.execSQL("INSERT INTO "+ TABLE_FILES + "( file_name,parent,uri,type) values(?, ?, ?, ?);",
                            new Object[]{fileName, lastFileName, BuildConfig.CONTENT_PROVIDER_URI + finalPath, DataBaseModel.TYPE_FILE.FILE.getValue()});
                }


            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void readSQLFile(SQLiteDatabase db) {

            String sql = loadDataFromAsset(FILE_DB);

        if(sql == null)
            return;

        // Statements must not hold a semicolon inside a literal, because the script is split on
        // every semicolon. Each statement that throws is logged and skipped, so later statements
        // still run.
        for (String queryTemp: sql.split(";")) {
            Log.d("INIT DB", queryTemp);
            try {
                db.execSQL(queryTemp);

            }catch (Exception e){
                Log.d("queryDB", sql + " Exception ->  Type: " + e.toString());
            }


        }

    }

    public String loadDataFromAsset(String nameFileSQL) {
        String data= null;
        try {
            InputStream is = context.getAssets().open(nameFileSQL);
            // The buffer is sized by available() and filled with a single read, and the bytes are
            // decoded with the platform default charset. A missing asset returns null, which is
            // how onCreate chooses the asset walk instead.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            data = new String(buffer);
        }catch (IOException ex){
            return  null;
        }
        return data;
    }

    /**
     * getValue gives the text stored in the type column: "folder" or "file".
     */
    public enum TYPE_FILE {
        FOLDER(0),
        FILE(1);

        String value = "";

        private TYPE_FILE(int i){
            switch(i){
                case 0:
                    this.value = "folder";
                    break;
                case 1:
                    this.value = "file";
                    break;
            }
        }

        public String getValue(){
            return this.value;
        }

    }
}
