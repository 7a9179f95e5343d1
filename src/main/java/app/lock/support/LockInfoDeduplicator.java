package app.lock.support;

import com.pelletra.supercleanerpro.lock.model.CommLockInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LockInfoDeduplicator {

    public static List<CommLockInfo> uniqueByPackage(final List<CommLockInfo> appList) {
        Map<String, CommLockInfo> map = new HashMap<>();

        for (final CommLockInfo lockInfo : appList) {
            if (!map.containsKey(lockInfo.getPackageName())) {
                map.put(lockInfo.getPackageName(), lockInfo);
            }
        }
        List<CommLockInfo> result = new ArrayList<>();
        for (final Map.Entry<String, CommLockInfo> itemEntry : map.entrySet()) {
            result.add(itemEntry.getValue());
        }
        return result;
    }
}
