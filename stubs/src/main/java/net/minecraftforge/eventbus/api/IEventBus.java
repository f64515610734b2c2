// Stand-in for Forge's IEventBus: listeners registered by object or class, called for each posted event.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class IEventBus {
	private final List<Object[]> listeners = new ArrayList<>(); // {method, target}

	/** An object's @SubscribeEvent instance methods, or a Class's static ones. */
	public void register(Object target) {
		boolean isClass = target instanceof Class<?>;
		Class<?> type = isClass ? (Class<?>) target : target.getClass();
		for (Method m : type.getMethods()) {
			if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers()) == isClass
					&& m.getParameterCount() == 1)
				listeners.add(new Object[] { m, isClass ? null : target });
		}
	}

	public void post(Event event) {
		for (Object[] l : listeners) {
			Method m = (Method) l[0];
			if (!m.getParameterTypes()[0].isInstance(event)) continue;
			try {
				m.invoke(l[1], event);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e.getCause());
			}
		}
	}
}
