package org.eclipse.emf.refactor.refactoring;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for EMF Refactor: the in-ports of a model refactoring, by name.
 */
public class DataManagement {

	private final Map<String, Port> fInPorts = new HashMap<>();

	public Port getInPortByName(String name) {
		return fInPorts.computeIfAbsent(name, key -> new Port());
	}

}
