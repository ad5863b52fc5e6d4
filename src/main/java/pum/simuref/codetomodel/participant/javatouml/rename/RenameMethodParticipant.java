/*
 * Connects a Java method rename to the matching UML operation. Candidate Operation elements are
 * matched for the method and narrowed to one by InformationsGui. The rename's new name is written
 * unchanged to "newName" and the Operation to "selectedEObject". The Operation is then selected in
 * the controller before the LTK processor is taken.
 */
package pum.simuref.codetomodel.participant.javatouml.rename;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.uml2.uml.Operation;

import pum.simuref.codetomodel.participant.EmfRenameParticipant;
import pum.simuref.matching.Measurement;
import pum.simuref.utils.IUmlModelRefactorings;
import pum.simuref.utils.InformationsGui;
import pum.simuref.utils.Preferences;

public class RenameMethodParticipant extends EmfRenameParticipant {

	private IMethod fIMethod;

	private Operation fOperation;

	private static final String EMFREFACTORINGID = IUmlModelRefactorings.RENAME_OPERATION;

	@Override
	protected boolean initialize(Object element) {
		super.initialize(EMFREFACTORINGID);

		fIMethod = (IMethod) element;

		setJavaToEmfMatching(Preferences.MATCHING_C2M_ALGO);

		// Measurement covers only the matching lookup, not the casts or the GUI choice.
		Measurement.start();

		List<EObject> candidatesTemp = matching.getMatchingEmfElementsForIMethod(fIMethod);

		Measurement.stop();

		List<Operation> candidates = new ArrayList<>();
		// Each match must be an Operation; any other EObject makes this cast throw
		// ClassCastException.
		for (EObject eobject : candidatesTemp) {
			candidates.add((Operation)eobject);
		}

		fOperation = (Operation) InformationsGui.checkCandidates(0, candidates);

		// A null choice stops initialization with false, leaving ports, selection and processor
		// unset.
		if (fOperation == null) 
			return false;

		// The new name is passed through unchanged because method names carry no extension to
		// strip.
		dataManagement.getInPortByName("newName").setValue(fRenameArguments.getNewName());
		dataManagement.getInPortByName("selectedEObject").setValue(fOperation);

		List<EObject> selection = new ArrayList<>();
		selection.add(fOperation);
		controller.setSelection(selection);
		modelRefactoringProcessor = controller.getLtkRefactoringProcessor();

		return true;
	}

	@Override
	public String getName() {
		return "UMLRenameClassParticipant";
	}

}
