package pum.simuref.utils;

/**
 * The ids of the UML model refactorings that the participants run.
 */
public interface IUmlModelRefactorings {

	/**
	 * Each id goes to new Controller(id) to pick the model refactoring.
	 */
	String RENAME_CLASS = "uml.renameClass";

	String RENAME_ATTRIBUTE = "uml.renameAttribute";

	String RENAME_OPERATION = "uml.renameOperation";

	String MOVE_ATTRIBUTE = "uml.moveAttribute";

	String MOVE_OPERATION = "uml.moveOperation";

}
