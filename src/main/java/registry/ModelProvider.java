package registry;

import android.content.Context;

import com.branetro.learnenglishsentences.data.activeandroid.Model;

import java.util.ArrayList;
import java.util.List;

/**
 * Model classes registered beyond DatabaseContentProvider's fixed list. The app has none.
 */
public final class ModelProvider
{
	private ModelProvider()
	{
	}

	public static List<Class<? extends Model>> getModels(Context context)
	{
		return new ArrayList<>();
	}
}
