/*
 * Holds what a concrete rename participant needs to mirror a Java rename in the UML model:
 * initialize stores the rename arguments and a Controller for the given model refactoring id, and
 * setJavaToEmfMatching creates the name matcher. Once a subclass has set
 * modelRefactoringProcessor, checkConditions and createChange both delegate to it.
 */
package pum.simuref.codetomodel.participant;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.refactor.refactoring.Controller;
import org.eclipse.emf.refactor.refactoring.DataManagement;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.RefactoringProcessor;
import org.eclipse.ltk.core.refactoring.participants.RenameArguments;
import org.eclipse.ltk.core.refactoring.participants.RenameParticipant;

import pum.simuref.matching.JavaToEmfMatching;
import pum.simuref.utils.Preferences;

/**
 * Base of the participants that mirror a Java rename onto the UML model by a model refactoring.
 */
public abstract class EmfRenameParticipant extends RenameParticipant {

	protected RenameArguments fRenameArguments;

	protected JavaToEmfMatching matching;

	protected Controller controller;

	protected DataManagement dataManagement;

	protected RefactoringProcessor modelRefactoringProcessor;

	protected void initialize(String emfRefactoringId) {
		fRenameArguments = getArguments();
		controller = new Controller(emfRefactoringId);
		dataManagement = controller.getDataManagement();
	}

	protected void setJavaToEmfMatching(String algorithm) {
		// Any other algorithm name leaves matching null.
		if (Preferences.MATCHING_C2M_ALGO.equals(algorithm))
			matching = new JavaToEmfMatching();
	}

	@Override
	public RefactoringStatus checkConditions(IProgressMonitor pm, CheckConditionsContext context) {
		return checkConditions(modelRefactoringProcessor, pm, context);
	}

	/** The processor's initial and final conditions, merged. */
	static RefactoringStatus checkConditions(RefactoringProcessor processor, IProgressMonitor pm,
			CheckConditionsContext context) {
		try {
			// The final conditions run even when the initial ones already failed, and merge keeps
			// the higher severity, so one fatal entry makes the result fatal.
			RefactoringStatus status = processor.checkInitialConditions(pm);
			status.merge(processor.checkFinalConditions(pm, context));
			return status;
		} catch (CoreException e) {
			// A CoreException from either check becomes a status with its severity and message, so
			// it does not reach LTK as an exception.
			return RefactoringStatus.create(e.getStatus());
		}
	}

	@Override
	public Change createChange(IProgressMonitor pm) throws CoreException {
		return modelRefactoringProcessor.createChange(pm);
	}

}
