package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mivorio.mediation.controllers.AdController;
import com.mivorio.mediation.controllers.AdControllerListener;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Главный управляющий контроллер сдк.
 */
public final class MediationController implements ActivityWatcher.Listener, ApiClient.RegistrationListener {
    /**
     * All state below is touched only on the main thread. Lifecycle, registration and ad callbacks
     * post their work to uiHandler, and schedules run on scheduleHandler; both use the main
     * looper.
     */
    private static final String TAG = "MediationController";

    /**
     * Группы рекламных контроллеров (баннеры и межстраничная реклама).
     */
    List<AdHolder> holders = new LinkedList<>();
    /**
     * Контейнер для размещения баннера.
     * В качестве контейнера используется
     * view с layoutParams которые заполняют всю активность.
     */
    FrameLayout bannerContainer;
    /**
     * Флаг - приложение возобновлено.
     */
    boolean resumed;
    /**
     * Флаг - загружена конфигурация.
     */
    boolean configLoaded;
    /**
     * Последняя сконфигурированная настройка для ad controller.
     * Если == null - нет задержанных настроек
     * Если != null - задержанные настройки
     */
    JSONObject pendingConfig;
    /**
     * Текущая активность.
     */
    Activity topActivity;
    /**
     * Если true текущая активность является рекламной активностью из AdActivityNames.
     */
    boolean topIsExcluded;
    /**
     * Если true значит показ межстраничного банера начался
     * и его необходимо дождатся и не загружать следующий баннера
     */
    boolean interstitialShowing;
    /**
     * Хэндлер главного потока, на котором происходит управление расписанием загрузки ad controllers.
     */
    private Handler scheduleHandler;
    // Хэндлер главного потока
    Handler uiHandler;
    private Context context;
    private String appId;
    private ActivityWatcher lifecycleWatcher;
    // Клиент API
    ApiClient apiClient;
    // Обработчик событий, генерируемых конкретным ad controller.
    private AdControllerListener listener;

    /**
     * The ApiClient constructor starts registration immediately. Its result comes back later
     * through onRegistered. ActivityWatcher reports pause, resume and top activity changes.
     */
    public MediationController(Context context, String appId) {
        listener = new AdControllerListener() {
            @Override
            public void onAdRequested(final AdController adController) {
                Logger.log(TAG, "onRequest: " + adController.getClass().getSimpleName());
                int id = adController.getId();
                try {
                    // Event codes match ApiClient's: "r" request, "i" impression, "c" click, "e"
                    // error.
                    apiClient.reportEvent("r", "", id);
                } catch (Exception ex) {
                    Logger.logException(Logger.API_TAG, "Report request exception", ex);
                }
            }

            @Override
            public void onAdLoaded(final AdController adController) {
                Logger.log(TAG, "onImpression: " + adController.getClass().getSimpleName());
                // Type 0 is a banner and 1 an interstitial, as in the AdHolder groups below. The
                // banner view is raised within its parent on the main thread.
                if (adController.getAdType() == 0) {
                    // Выводим баннер на передний план, чтобы он был
                    // виден поверх всех остальных view.
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Logger.log(TAG, "Bringing banner to front");
                            adController.getView().bringToFront();
                        }
                    });
                }
                int id = adController.getId();
                try {
                    apiClient.reportEvent("i", "", id);
                } catch (Exception ex) {
                    Logger.logException(Logger.API_TAG, "Report impression exception", ex);
                }
            }

            @Override
            public void onAdClicked(AdController adController) {
                Logger.log(TAG, "onClick: " + adController.getClass().getSimpleName());
                int id = adController.getId();
                try {
                    apiClient.reportEvent("c", "", id);
                } catch (Exception ex) {
                    Logger.logException(Logger.API_TAG, "Report click exception", ex);
                }
            }

            @Override
            public void onAdShown(AdController adController) {
                Logger.log(TAG, "onInterstitialOpened: " + adController.getClass().getSimpleName());
                // While true, scheduleMediation skips every group, banners included, until
                // onAdDismissed clears it.
                interstitialShowing = true;
            }

            @Override
            public void onAdDismissed(AdController adController) {
                Logger.log(TAG, "onInterstitialClosed: " + adController.getClass().getSimpleName());
                interstitialShowing = false;
            }

            @Override
            public void onAdFailed(AdController adController, String error) {
                // Failures are only logged; no event is reported and the schedule keeps running.
                Logger.log(TAG, "onRequestError: " + adController.getClass().getSimpleName() + ", error: " + error);
            }
        };

        this.context = context;
        this.appId = appId;
        this.apiClient = new ApiClient(this.context, this.appId, this);

        scheduleHandler = new Handler(Looper.getMainLooper());
        uiHandler = new Handler(Looper.getMainLooper());
        lifecycleWatcher = new ActivityWatcher((Application)this.context.getApplicationContext(), this);
    }

    @Override
    public void onPause() {
        Logger.log(TAG, "onPause");
        // The flag is checked inside the runnable, so repeated pauses apply once. Clearing
        // topActivity makes the next onActivityChanged treat any activity as new, even the one
        // that was on top before.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (resumed) {
                    resumed = false;
                    topActivity = null;
                    setControllersPaused(true);
                }
            }
        });
    }

    @Override
    public void onResume() {
        Logger.log(TAG, "onResume");
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // Repeated resumes apply once. topActivity is not restored here; it comes from
                // onActivityChanged.
                if (!resumed) {
                    resumed = true;
                    setControllersPaused(false);
                }
            }
        });
    }

    /**
     * Ставит на паузу или возобновляет все ad controllers всех групп.
     */
    private void setControllersPaused(boolean paused) {
        for (AdHolder holder : holders) {
            for (AdController adController : holder.controllers) {
                adController.setPaused(paused);
            }
        }
    }

    @Override
    public void onActivityChanged(final Activity newActivity) {
        Logger.log(TAG, "onChanged. Top activity: " + newActivity.toString());
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // Если это не стандартная рекламная активность
                if (!AdActivityNames.activityClassNames.contains(newActivity.getClass().getName())) {
                    topIsExcluded = false;
                    // The same activity arriving again changes nothing.
                    if (newActivity != topActivity) {
                        // Обновляем.
                        topActivity = newActivity;
                        // Если есть отложенная конфигурация
                        if (pendingConfig != null) {
                            try {
                                /**
                                 * На этом этапе гарантировано, что топовая активность
                                 * отличается от прошлой.
                                 */
                                // Если bannerContainer еще не был создан в контексте топ активности
                                if (bannerContainer == null) {
                                    // Создаем контейнер
                                    bannerContainer = new FrameLayout(context);
                                    // The container fills the activity and sits above its content.
                                    // It is created once and later moved between activities, never
                                    // recreated.
                                    FrameLayout.LayoutParams containerParams =
                                            new FrameLayout.LayoutParams(
                                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                                    FrameLayout.LayoutParams.MATCH_PARENT);
                                    // Добавляем в топ активность.
                                    topActivity.addContentView(bannerContainer, containerParams);
                                }
                                // Используем загрузчик классов контекста (важно).
                                ClassLoader loader = context.getClassLoader();
                                // Берем конфигурации всех рекламных источников.
                                JSONArray confArray = pendingConfig.getJSONArray("config");
                                // Every entry needs "aid", "refresh", "className", "weight" and
                                // "payload". A missing key or an unknown class throws into the
                                // catch. Then no group is added and pendingConfig stays set for
                                // the next activity change.
                                int length = confArray.length();
                                // Если конфигурация содержит хотя бы одну позицию.
                                if (length > 0) {
                                    // Создаем группы для баннеров и межстраничной рекламы
                                    AdHolder bannerHolder = new AdHolder("banner", 0);
                                    AdHolder interstitialHolder = new AdHolder("interstitial", 1);
                                    // Заготовка для первоначального размещения рекл источников
                                    // по ad controller-у, в порядке, соотвествующем конфигу сервера.
                                    List<AdController> intermediateList = new LinkedList<>();
                                    // По всем конфигурациям ставим в соответствие AdController и инициализируем его.
                                    for (int i = 0; i < length; i++) {
                                        JSONObject adConf = confArray.getJSONObject(i);
                                        // id
                                        int id = adConf.getInt("aid");
                                        // время обновления
                                        long viewTimeout = adConf.getInt("refresh") * 1000;
                                        // Полное имя класса для AdController
                                        String controllerClassName = "com.mivorio.mediation.controllers."
                                                + adConf.getString("className");
                                        // Вес
                                        float weight = (float) adConf.getDouble("weight");
                                        // Payload
                                        JSONObject payload = adConf.getJSONObject("payload");
                                        // Грузим класс
                                        Class adControllerClass = loader.loadClass(controllerClassName);
                                        // Создаем объект
                                        AdController adController =
                                                (AdController)adControllerClass.newInstance();
                                        // Настраиваем контроллер
                                        adController.configure(
                                                context, topActivity,
                                                payload, listener,
                                                id, weight, viewTimeout, bannerContainer);
                                        // All controllers are configured first and sorted by type
                                        // afterwards, so each group keeps the server's order.
                                        intermediateList.add(adController);
                                    }
                                    // По всем созданным контроллерам
                                    for (AdController controller : intermediateList) {
                                        // Проверяем тип контроллера, баннер или интерстишел
                                        int type = controller.getAdType();
                                        // Если баннер - в соотвествующий holder
                                        if (type == 0) {
                                            // Controllers of any type other than 0 or 1 are
                                            // configured but land in no group, so they are never
                                            // shown.
                                            bannerHolder.add(controller);
                                        }
                                        // Если интерстишел - в соответсвующий holder
                                        else if (type == 1){
                                            interstitialHolder.add(controller);
                                        }
                                    }
                                    // Настройки установлены, больше не нужны
                                    pendingConfig = null;
                                    configLoaded = true;
                                    // Empty groups are not added, so the start offsets below count
                                    // only non-empty groups.
                                    if (bannerHolder.size() > 0) {
                                        holders.add(bannerHolder);
                                    }
                                    if (interstitialHolder.size() > 0) {
                                        holders.add(interstitialHolder);
                                    }
                                    // Время между показом первых Ad controllers каждого блока
                                    int offset = 5000;
                                    // Запускаем расписание каждой группы со смещением.
                                    for (int i = 0; i < holders.size(); i++) {
                                        // Group i starts after i * 5000 ms. With both groups
                                        // present, banners start at 0 ms and interstitials at 5
                                        // 000 ms.
                                        scheduleMediation(holders.get(i), i * offset);
                                    }

                                } else {
                                    Logger.log(TAG, "Config length == 0. Need register again");
                                    // pendingConfig stays set and configLoaded stays false, so the
                                    // next registration response can still build controllers.
                                    apiClient.scheduleReregister();
                                }
                            } catch(Throwable ex) {
                                Logger.logException(TAG, "Start controllers exception", ex);
                                String error = "Start controllers exception " + ex;
                                try {
                                    // Reported with controller id 0 because the failure is not
                                    // tied to one controller.
                                    apiClient.reportEvent("e", error, 0);
                                } catch (Exception reportEx) {
                                    Logger.logException(Logger.API_TAG, "Report error exception", reportEx);
                                }
                            }
                        } else {
                            // Если контейнер баннера уже создан
                            if (bannerContainer != null && configLoaded) {
                                // Переносим контейнер на новую активность
                                ((ViewGroup) bannerContainer.getParent()).removeView(bannerContainer);
                                // The container already sits in the previous activity, and a view
                                // can have only one parent. It must be removed there before
                                // addContentView, or the add throws.
                                topActivity.addContentView(bannerContainer,
                                        bannerContainer.getLayoutParams());
                            }
                        }
                    }
                } else {
                    topIsExcluded = true;
                }
            }
        });
    }

    @Override
    public void onRegistered(final JSONObject response) {
        Logger.log(TAG, "onRegister");
        // Responses arriving after configLoaded are ignored, so re-registration never rebuilds
        // controllers.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // Если конфигурация еще не загружена
                if (!configLoaded) {
                    // Запоминаем конфигурацию
                    pendingConfig = response;
                    // Если приложение возобновлено и существует топовая активность
                    if (resumed && topActivity != null) {
                        // Runs only with a resumed top activity. Otherwise the config waits in
                        // pendingConfig for onActivityChanged. The build steps below are the same
                        // as in onActivityChanged, and both must stay in step.
                        try {
                            // Если bannerContainer еще не был создан в контексте топ активности
                            if (bannerContainer == null) {
                                // Создаем контейнер
                                bannerContainer = new FrameLayout(context);
                                FrameLayout.LayoutParams containerParams =
                                        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                // Добавляем в топ активность.
                                topActivity.addContentView(bannerContainer, containerParams);
                            }
                            // Используем загрузчик классов контекста (важно).
                            ClassLoader loader = context.getClassLoader();
                            // Берем конфигурации всех рекламных источников.
                            JSONArray confArray = pendingConfig.getJSONArray("config");
                            int length = confArray.length();
                            // Если конфигурация содержит хотя бы одну позицию.
                            if(length > 0) {
                                // Создаем группы для баннеров и межстраничной рекламы
                                AdHolder bannerHolder = new AdHolder("banner", 0);
                                AdHolder interstitialHolder = new AdHolder("interstitial", 1);
                                // Заготовка для первоначального размещения рекл источников
                                // по ad controller-у, в порядке, соотвествующем конфигу сервера.
                                List<AdController> intermediateList = new LinkedList<>();
                                // По всем конфигурациям ставим в соответствие AdController и инициализируем его.
                                for (int i = 0; i < length; i++){
                                    JSONObject adConf = confArray.getJSONObject(i);
                                    // id
                                    int id = adConf.getInt("aid");
                                    // время обновления
                                    long viewTimeout = adConf.getInt("refresh") * 1000;
                                    // Полное имя класса для AdController
                                    String controllerClassName = "com.mivorio.mediation.controllers."
                                            + adConf.getString("className");
                                    // Вес
                                    float weight = (float)adConf.getDouble("weight");
                                    // Payload
                                    JSONObject payload = adConf.getJSONObject("payload");
                                    // Грузим класс
                                    Class adControllerClass = loader.loadClass(controllerClassName);
                                    // Создаем объект
                                    AdController adController =
                                            (AdController)adControllerClass.newInstance();
                                    // Настраиваем контроллер
                                    adController.configure(
                                            context, topActivity,
                                            payload, listener,
                                            id, weight, viewTimeout, bannerContainer);
                                    intermediateList.add(adController);
                                }
                                // По всем созданным контроллерам
                                for(AdController controller : intermediateList) {
                                    // Проверяем тип контроллера, баннер или интерстишел
                                    int type = controller.getAdType();
                                    // Если баннер - в соотвествующий holder
                                    if(type == 0) {
                                        bannerHolder.add(controller);
                                    }
                                    // Если интерстишел - в соответсвующий holder
                                    else if(type == 1) {
                                        interstitialHolder.add(controller);
                                    }
                                }
                                // Настройки установлены, больше не нужны
                                pendingConfig = null;
                                // Later onRegistered calls skip all of this once this is true.
                                configLoaded = true;
                                if(bannerHolder.size() > 0) {
                                    holders.add(bannerHolder);
                                }
                                if(interstitialHolder.size() > 0) {
                                    holders.add(interstitialHolder);
                                }
                                // Время между показом первых Ad controllers каждого блока
                                int offset = 5000;
                                // Запускаем расписание каждой группы со смещением.
                                for(int i = 0; i < holders.size(); i++)
                                {
                                    // With both groups present, banners start at 0 ms and
                                    // interstitials at 5 000 ms.
                                    scheduleMediation(holders.get(i), i * offset);
                                }

                            } else {
                                Logger.log(TAG, "Config length == 0. Need register again");
                                // pendingConfig stays set, so an activity change or a later
                                // response can still build controllers.
                                apiClient.scheduleReregister();
                            }
                        } catch(Throwable ex) {
                            Logger.logException(TAG, "Start controllers exception", ex);
                            String error = "Start controllers exception " + ex;
                            try {
                                apiClient.reportEvent("e", error, 0);
                            } catch (Exception reportEx) {
                                Logger.logException(Logger.API_TAG, "Report error exception", reportEx);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Бесконечно вызывает show у очередного ad controller группы.
     */
    void scheduleMediation(final AdHolder holder, final long delay) {
        // Every run posts the next run for the same group, so the chain never ends, even while
        // paused. Calling this twice for one holder starts two chains.
        Runnable scheduleRunnable = new Runnable() {
            @Override
            public void run() {
                Logger.log(TAG, "scheduleMediation, holder: " + holder.name);
                // Время, через которое нужно следующий котроллер загрузить.
                // По умолчанию через 30 секунд
                long nextLoadTime = 30 * 1000;
                // Only groups other than type 0 consult InterstitialChecker; banners ignore it. A
                // run that is skipped waits the default 30 000 ms.
                if (resumed
                        && !interstitialShowing
                        && !topIsExcluded
                        && (holder.adType == 0 || InterstitialChecker.canShow())) {
                    try {
                        // Получаем следующий контроллер
                        AdController toShow = holder.next();
                        // Когда нужно загружать следующий
                        nextLoadTime = toShow.getLoadTimeout();
                        Logger.log(TAG, "scheduleMediation, adController: "
                                + toShow.getClass().getSimpleName() + ", nextLoadTime: " + nextLoadTime);
                        // Вызов show.
                        toShow.show();
                        // Отмечаем, что с ним уже взаимодействовали
                        holder.markUsed(toShow);
                    } catch (Throwable ex) {
                        Logger.logException(TAG, "scheduleMediation, exception", ex);
                    }
                }
                // Runs whether or not a controller was shown or threw.
                scheduleMediation(holder, nextLoadTime);
            }
        };
        scheduleHandler.postDelayed(scheduleRunnable, delay);
    }
}
