// Attendance stand-in: service calls; service IXxx of an app is kd.<cloud>.<app>.service.XxxImpl.
package kd.wtc.wtbs.business.servicehelper;

import java.lang.reflect.Method;

public class WTCServiceHelper {
    public static Object invokeBizService(String cloudId, String appId, String serviceName, String methodName, Object... args) {
        try {
            Class<?> type = Class.forName("kd." + cloudId + "." + appId + ".service." + serviceName.substring(1) + "Impl");
            for (Method method : type.getMethods()) {
                if (method.getName().equals(methodName) && method.getParameterCount() == args.length) {
                    return method.invoke(type.getConstructor().newInstance(), args);
                }
            }
            throw new NoSuchMethodException(serviceName + "." + methodName);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
