/*
 * Connects a Java method move to the matching UML operation. Candidate Operation elements are
 * found for the method and narrowed to one by InformationsGui. The destination type's simple name
 * and the chosen Operation then fill the "className" and "selectedEObject" ports. That Operation
 * becomes the controller's single selection before the LTK processor is requested.
 */
package pum.simuref.codetomodel.participant.javatouml.move;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.Operation;

import pum.simuref.codetomodel.participant.EmfMoveParticipant;
import pum.simuref.matching.Measurement;
import pum.simuref.utils.IUmlModelRefactorings;
import pum.simuref.utils.InformationsGui;
import pum.simuref.utils.Preferences;

public class MoveMethodParticipant extends EmfMoveParticipant {

	private IMethod fIMethod;

	private Operation fOperation;

	private IType fIType;

	private static final String EMFREFACTORINGID = IUmlModelRefactorings.MOVE_OPERATION;

	@Override
	protected boolean initialize(Object element) {
		super.initialize(EMFREFACTORINGID);

		// The destination is cast before the element, so a non-IType destination throws before the
		// IMethod cast is tried.
		fIType = (IType) fMoveArguments.getDestination();
		fIMethod = (IMethod) element;


		setJavaToEmfMatching(Preferences.MATCHING_C2M_ALGO);

		// Only the matching lookup runs between start and stop; the casts and the GUI choice are
		// not measured.
		Measurement.start();

		List<EObject> candidatesTemp = matching.getMatchingEmfElementsForIMethod(fIMethod);

		Measurement.stop();

		List<Operation> candidates = new ArrayList<>();
		// Each match is cast to Operation; a match of another type throws ClassCastException
		// rather than being dropped.
		for (EObject eobject : candidatesTemp) {
			candidates.add((Operation)eobject);
		}
		fOperation = (Operation) InformationsGui.checkCandidates(0, candidates);

		// With no chosen Operation, the method returns false and leaves the ports, selection and
		// processor unset.
		if (fOperation == null) 
			return false;

		dataManagement.getInPortByName("className").setValue(fIType.getElementName());
		dataManagement.getInPortByName("selectedEObject").setValue(fOperation);

		List<EObject> selection = new ArrayList<>();
		selection.add(fOperation);
		// The selection is set before getLtkRefactoringProcessor is called, and it holds exactly
		// the chosen Operation.
		controller.setSelection(selection);
		modelRefactoringProcessor = controller.getLtkRefactoringProcessor();

		return true;
	}

	@Override
	public String getName() {
		return "UMLRenameClassParticipant";
	}

}
