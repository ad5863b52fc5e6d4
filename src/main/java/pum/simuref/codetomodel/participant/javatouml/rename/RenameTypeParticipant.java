/*
 * Connects a Java compilation-unit rename to the UML class of its primary type. The primary type
 * is found from the unit's file name, candidate Class elements are matched for it, and
 * InformationsGui narrows them to one. The new file name, minus any ".java" suffix, goes to
 * "newName" and the Class to "selectedEObject". The Class is then selected in the controller and
 * the LTK processor is fetched.
 */
package pum.simuref.codetomodel.participant.javatouml.rename;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.ICompilationUnit;

import pum.simuref.codetomodel.participant.EmfRenameParticipant;
import pum.simuref.matching.Measurement;
import pum.simuref.utils.IUmlModelRefactorings;
import pum.simuref.utils.InformationsGui;
import pum.simuref.utils.Preferences;

public class RenameTypeParticipant extends EmfRenameParticipant {

	private ICompilationUnit fICompilationUnit;

	private org.eclipse.uml2.uml.Class fClass;

	private static final String EMFREFACTORINGID = IUmlModelRefactorings.RENAME_CLASS;

	@Override
	protected boolean initialize(Object element) {
		super.initialize(EMFREFACTORINGID);

		// The renamed element here is the compilation unit, not the type, which is why the type is
		// looked up by name below.
		fICompilationUnit = (ICompilationUnit) element;

		setJavaToEmfMatching(Preferences.MATCHING_C2M_ALGO);

		Measurement.start();

		// the primary type is named like the compilation unit without its ".java" extension
		List<EObject> candidatesTemp = matching.getMatchingEmfElementsForIType(fICompilationUnit.getType(
				fICompilationUnit.getElementName().substring(0, fICompilationUnit.getElementName().length() - 5)));

		Measurement.stop();

		List<org.eclipse.uml2.uml.Class> candidates = new ArrayList<>();
		// A match that is not a UML Class makes this cast throw ClassCastException.
		for (EObject eobject : candidatesTemp) {
			candidates.add((org.eclipse.uml2.uml.Class)eobject);
		}

		fClass = (org.eclipse.uml2.uml.Class) InformationsGui.checkCandidates(0, candidates);

		// With no class chosen, initialize returns false before any port is written.
		if (fClass == null) 
			return false;

		String newName = fRenameArguments.getNewName();

		// The rename argument may be a file name: "Bar.java" loses its last five characters to
		// give "Bar", while "Bar" is kept as is.
		if (newName.endsWith(".java"))
			newName = newName.substring(0, newName.length() - 5);


		dataManagement.getInPortByName("newName").setValue(newName);
		dataManagement.getInPortByName("selectedEObject").setValue(fClass);

		List<EObject> selection = new ArrayList<>();
		selection.add(fClass);
		controller.setSelection(selection);
		// The processor is requested only after the selection holds the chosen Class.
		modelRefactoringProcessor = controller.getLtkRefactoringProcessor();

		return true;

	}

	@Override
	public String getName() {
		return "RenameTypeParticipant";
	}
}
