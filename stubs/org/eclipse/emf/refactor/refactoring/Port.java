package org.eclipse.emf.refactor.refactoring;

/**
 * Stand-in for EMF Refactor: an in-port that takes a model refactoring's parameter.
 */
public class Port {

	private Object fValue;

	public Object getValue() {
		return fValue;
	}

	public void setValue(Object value) {
		fValue = value;
	}

}
