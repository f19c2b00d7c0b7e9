package app.download;

import e.v;
import e.z;

import g.b0;
import g.f0;
import g.g0;
import g.m;
import g.x;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * Holds one service proxy, built once when the class loads, and shared by every download.
 */
public class ApiClient {
    public static ApiService service;

    // Builds the HTTP client with 24-hour timeouts and creates the service proxy
    static {
        z.b_2 clientBuilder = new z.b_2();
        TimeUnit unit = TimeUnit.HOURS;
        // All four timeouts are 24 hours, so a slow, large transfer is not cut off partway.
        clientBuilder.s = e.k0.e_2.b("timeout", 24L, unit);
        clientBuilder.t = e.k0.e_2.b("timeout", 24L, unit);
        clientBuilder.u = e.k0.e_2.b("timeout", 24L, unit);
        clientBuilder.v = e.k0.e_2.b("timeout", 24L, unit);
        b0 platform = b0.b;
        ArrayList converterFactories = new ArrayList<>();
        ArrayList callAdapterFactories = new ArrayList<>();
        z client = new z(clientBuilder);
        v.a_2 urlBuilder = new v.a_2();
        urlBuilder.c(null, "http://203.0.113.1/webpage/");
        v baseUrl = urlBuilder.a();
        List<String> pathSegments = baseUrl.f_4;
        // The base URL must end in "/", so its last path segment is empty. Without it the static
        // block throws, and ApiClient fails to initialise.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        Executor callbackExecutor = platform.a();
        ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
        m defaultAdapterFactory = new m(callbackExecutor);
        // When platform.a is true, g.i.a is placed ahead of the default factory; otherwise the
        // default factory stands alone.
        adapterFactories.addAll(platform.a ? Arrays.asList(new g.e_2.a_2[]{g.i.a, defaultAdapterFactory}) : Collections.singletonList(defaultAdapterFactory));
        // Capacity is the caller converters (0 here) plus 1 built-in plus 1 when platform.a is
        // true: 2 or 1.
        ArrayList converters = new ArrayList<>(converterFactories.size() + 1 + (platform.a ? 1 : 0));
        converters.add(new g.c_2());
        converters.addAll(converterFactories);
        converters.addAll(platform.a ? Collections.singletonList(x.a) : Collections.emptyList());
        g0 retrofit = new g0(client, baseUrl, Collections.unmodifiableList(converters), Collections.unmodifiableList(adapterFactories), callbackExecutor,
                false);
        // Proxy.newProxyInstance needs an interface, so this fails during class initialisation
        // rather than on first call.
        if (!ApiService.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        ArrayDeque interfaces = new ArrayDeque<>(1);
        interfaces.add(ApiService.class);
        // Breadth-first over ApiService and all its superinterfaces. A generic one anywhere is
        // rejected, and a parent is named together with ApiService.
        while (!interfaces.isEmpty()) {
            Class candidate = (Class) interfaces.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder message = new StringBuilder("Type parameters are unsupported on ");
                message.append(candidate.getName());
                if (candidate != ApiService.class) {
                    message.append(" which is an interface of ");
                    message.append(ApiService.class.getName());
                }
                throw new IllegalArgumentException(message.toString());
            }
            Collections.addAll(interfaces, candidate.getInterfaces());
        }
        // Only when retrofit.f is true is each declared method, except static ones and default
        // ones where platform.a holds, passed to retrofit.b here.
        if (retrofit.f) {
            b0 methodPlatform = b0.b;
            for (Method method : ApiService.class.getDeclaredMethods()) {
                if (!(methodPlatform.a && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                    retrofit.b(method);
                }
            }
        }
        // Every call on service goes through the f0 handler built with retrofit.
        service = (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class[]{ApiService.class}, new f0(retrofit, ApiService.class));
    }
}
