package unnamed;

import com.mivorio.mediation.controllers.AdController;

import java.util.ArrayList;
import java.util.List;

/**
 * Группа рекламных контроллеров одного типа (баннеры или межстраничная реклама).
 * Очередной контроллер выбирается случайно по весу среди тех, что еще не показывались;
 * когда показаны все, круг начинается заново.
 */
final class AdHolder {
    final String name;
    final int adType;
    final List<AdController> controllers = new ArrayList<>();
    // Контроллеры, еще не показанные в текущем круге
    private final List<AdController> unused = new ArrayList<>();

    AdHolder(String name, int adType) {
        this.name = name;
        this.adType = adType;
    }

    void add(AdController controller) {
        controllers.add(controller);
        unused.add(controller);
    }

    int size() {
        return controllers.size();
    }

    AdController next() {
        if (unused.isEmpty()) {
            // A new round starts once every controller is used. next needs at least one
            // controller, or the last get has no element.
            unused.addAll(controllers);
        }
        float total = 0;
        for (AdController controller : unused) {
            total += controller.getRate();
        }
        // With rates 1 and 3, a point below 1 picks the first controller and any other point picks
        // the second.
        float point = Utils.nextRandom(total);
        for (AdController controller : unused) {
            point -= controller.getRate();
            if (point < 0) {
                return controller;
            }
        }
        // Reached when the point stays at or above zero after the last rate is subtracted.
        return unused.get(unused.size() - 1);
    }

    void markUsed(AdController controller) {
        // next does not mark its pick, so the caller must do it here.
        unused.remove(controller);
    }
}
