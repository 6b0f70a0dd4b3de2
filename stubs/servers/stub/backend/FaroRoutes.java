package stub.backend;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the account server's equipment endpoints (NordelinApi): each signed-in account
 * (told apart by its token header, none counting as one account) keeps one equipment record,
 * which a save creates or updates and a read returns (null while none was saved).
 */
final class FaroRoutes {
    private static final String TOKEN_HEADER = "Nordelin-Auth-Token";

    private final Map<String, Map<String, Object>> equipments = new HashMap<>();

    FaroRoutes(Backend backend) {
        backend.route("GET", Backend.NORDELIN, "c/photographicEquipment",
                call -> Backend.ok(call, equipments.get(account(call))));
        backend.route("POST", Backend.NORDELIN, "c/photographicEquipment/save", call -> {
            Map<String, Object> equipment = equipments.computeIfAbsent(account(call), k -> new HashMap<>());
            // Only the values sent are changed; the others keep what was saved before.
            for (String name : new String[]{"equipmentName", "imei", "cameraMac", "cameraSerialNumber",
                    "equipmentMac", "spareEquipmentMac"}) {
                if (call.param(name) != null) {
                    equipment.put(name, call.param(name));
                }
            }
            Backend.ok(call, equipment);
        });
    }

    private static String account(stub.StubHost.Call call) {
        String token = call.header(TOKEN_HEADER);
        return token == null ? "" : token;
    }
}
