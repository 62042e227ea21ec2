/*
 * Keeps process-wide database state in static fields: the SQLiteOpenHelper, the application
 * context, a map from table name to model class and a per-class cache of column fields. initialize
 * registers the configured models and builds a helper whose onCreate creates each model's table
 * and indexes. The helper opens the database only when getDatabase first asks for it. Column
 * fields are found by reflection through @Column. toValues turns a model into ContentValues, and
 * load turns a cursor row back into a model with the same encodings for booleans and enums.
 * initialize must run before getDatabase.
 */
package com.branetro.learnenglishsentences.data.activeandroid;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.branetro.learnenglishsentences.data.activeandroid.annotation.Column;
import com.branetro.learnenglishsentences.data.activeandroid.annotation.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The open database and the table layout of each model class. The content provider initializes it
 * from its configuration; models and queries reach the database through it.
 */
public final class ActiveAndroid
{
	public static final String ID = "Id";

	private static Context sContext;
	private static SQLiteOpenHelper sHelper;
	private static final Map<String, Class<? extends Model>> sTables = new HashMap<>();
	private static final Map<Class<?>, List<Field>> sColumns = new HashMap<>();

	private ActiveAndroid()
	{
	}

	/**
	 * Can run again: the old helper is closed and the table map is rebuilt, while the column cache
	 * is kept because it depends only on the classes.
	 */
	public static synchronized void initialize(final Configuration configuration)
	{
		if (sHelper != null)
		{
			sHelper.close();
		}
		sTables.clear();
		for (Class<? extends Model> type : configuration.getModelClasses())
		{
			sTables.put(getTableName(type), type);
		}
		sContext = configuration.getContext();
		sHelper = new SQLiteOpenHelper(sContext, configuration.getDatabaseName(), null, configuration.getDatabaseVersion())
		{
			@Override
			public void onCreate(SQLiteDatabase db)
			{
				for (Class<? extends Model> type : configuration.getModelClasses())
				{
					createTable(db, type);
				}
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
			{
				// Tables of models added since the old version are created; existing ones stay.
				onCreate(db);
			}
		};
	}

	/**
	 * The application context the database was opened with, or null before initialize.
	 */
	public static Context getContext()
	{
		return sContext;
	}

	/**
	 * Synchronized with initialize, so a caller never gets a helper while it is being replaced;
	 * throws if initialize has not run yet.
	 */
	public static synchronized SQLiteDatabase getDatabase()
	{
		if (sHelper == null)
		{
			throw new IllegalStateException("The database content provider has not been created");
		}
		return sHelper.getWritableDatabase();
	}

	public static boolean isModelTable(String table)
	{
		return sTables.containsKey(table);
	}

	public static String getTableName(Class<?> type)
	{
		return type.getAnnotation(Table.class).name();
	}

	/**
	 * Walks from the class up to, but not including, Model, so a subclass also gets its parents'
	 * columns; the list is built once per class and then reused.
	 */
	static synchronized List<Field> getColumns(Class<?> type)
	{
		List<Field> columns = sColumns.get(type);
		if (columns == null)
		{
			columns = new ArrayList<>();
			for (Class<?> c = type; c != Model.class; c = c.getSuperclass())
			{
				for (Field field : c.getDeclaredFields())
				{
					if (field.isAnnotationPresent(Column.class))
					{
						// Lets reflection read and write private column fields.
						field.setAccessible(true);
						columns.add(field);
					}
				}
			}
			sColumns.put(type, columns);
		}
		return columns;
	}

	/**
	 * Writes the Id key column first, then one column per field. For a table t with an indexed
	 * column c, it also runs CREATE INDEX IF NOT EXISTS index_t_c ON t (c). IF NOT EXISTS lets
	 * onUpgrade call onCreate again without errors.
	 */
	private static void createTable(SQLiteDatabase db, Class<? extends Model> type)
	{
		final String table = getTableName(type);
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
				.append(" (").append(ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
		List<String> indexes = new ArrayList<>();
		for (Field field : getColumns(type))
		{
			Column column = field.getAnnotation(Column.class);
			sql.append(", ").append(column.name()).append(' ').append(sqlType(field.getType()));
			if (column.unique())
			{
				sql.append(" UNIQUE ON CONFLICT ").append(column.onUniqueConflict().name());
			}
			if (column.index())
			{
				indexes.add(column.name());
			}
		}
		db.execSQL(sql.append(')').toString());
		for (String name : indexes)
		{
			db.execSQL("CREATE INDEX IF NOT EXISTS index_" + table + "_" + name + " ON " + table + " (" + name + ")");
		}
	}

	private static String sqlType(Class<?> type)
	{
		// Only primitive types get INTEGER or REAL; strings, enums and boxed numbers all get TEXT.
		if (type == int.class || type == long.class || type == boolean.class)
		{
			return "INTEGER";
		}
		if (type == double.class || type == float.class)
		{
			return "REAL";
		}
		return "TEXT";
	}

	static ContentValues toValues(Model model)
	{
		ContentValues values = new ContentValues();
		try
		{
			for (Field field : getColumns(model.getClass()))
			{
				String name = field.getAnnotation(Column.class).name();
				Object value = field.get(model);
				if (value == null)
				{
					values.putNull(name);
				}
				else if (value instanceof Boolean)
				{
					// Booleans are stored as 1 or 0, which load reads back as true when the value
					// is not 0.
					values.put(name, (Boolean) value ? 1 : 0);
				}
				else if (value instanceof Double || value instanceof Float)
				{
					values.put(name, ((Number) value).doubleValue());
				}
				else if (value instanceof Number)
				{
					values.put(name, ((Number) value).longValue());
				}
				else if (value instanceof Enum)
				{
					// Enums are stored by name, which load matches with Enum.valueOf.
					values.put(name, ((Enum<?>) value).name());
				}
				else
				{
					values.put(name, value.toString());
				}
			}
		}
		catch (IllegalAccessException e)
		{
			throw new IllegalStateException(e);
		}
		return values;
	}

	/**
	 * Builds a model from the cursor's current row.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static <T extends Model> T load(Class<T> type, Cursor cursor)
	{
		try
		{
			Constructor<T> constructor = type.getDeclaredConstructor();
			constructor.setAccessible(true);
			T model = constructor.newInstance();
			model.setId(cursor.getLong(cursor.getColumnIndexOrThrow(ID)));
			for (Field field : getColumns(type))
			{
				int index = cursor.getColumnIndex(field.getAnnotation(Column.class).name());
				// A missing column or an SQL NULL leaves the field at the value the no-argument
				// constructor gave it.
				if (index < 0 || cursor.isNull(index))
				{
					continue;
				}
				Class<?> fieldType = field.getType();
				if (fieldType == int.class)
				{
					field.setInt(model, cursor.getInt(index));
				}
				else if (fieldType == long.class)
				{
					field.setLong(model, cursor.getLong(index));
				}
				else if (fieldType == boolean.class)
				{
					field.setBoolean(model, cursor.getInt(index) != 0);
				}
				else if (fieldType == double.class)
				{
					field.setDouble(model, cursor.getDouble(index));
				}
				else if (fieldType == float.class)
				{
					field.setFloat(model, cursor.getFloat(index));
				}
				else if (fieldType.isEnum())
				{
					// An unknown enum name throws IllegalArgumentException, which the catch below
					// does not wrap.
					field.set(model, Enum.valueOf((Class<Enum>) fieldType, cursor.getString(index)));
				}
				else
				{
					field.set(model, cursor.getString(index));
				}
			}
			return model;
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
