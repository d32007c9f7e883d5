package unnamed;

import android.content.Context;

/**
 * Each call returns an AdHandle for the given context and listener.
 */
public interface AdProvider {

    /**
     * Создаёт обработчик для заданного контекста и слушателя.
     *
     * @param context  контекст
     * @param listener слушатель событий
     */
    AdHandle loadAd(Context context, AdHandle.Listener listener);
}
