/*
 * Holds what a concrete move participant needs to mirror a Java move in the UML model: initialize
 * stores the move arguments and a Controller for the given model refactoring id, and
 * setJavaToEmfMatching creates the name matcher. A subclass must set modelRefactoringProcessor
 * before LTK calls checkConditions or createChange, since both delegate to it; checkConditions
 * goes through EmfRenameParticipant's shared helper.
 */
package pum.simuref.codetomodel.participant;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.refactor.refactoring.Controller;
import org.eclipse.emf.refactor.refactoring.DataManagement;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.MoveArguments;
import org.eclipse.ltk.core.refactoring.participants.MoveParticipant;
import org.eclipse.ltk.core.refactoring.participants.RefactoringProcessor;

import pum.simuref.matching.JavaToEmfMatching;
import pum.simuref.utils.Preferences;

/**
 * Base of the participants that mirror a Java move onto the UML model by a model refactoring.
 */
public abstract class EmfMoveParticipant extends MoveParticipant {

	protected MoveArguments fMoveArguments;

	protected JavaToEmfMatching matching;

	protected Controller controller;

	protected DataManagement dataManagement;

	protected RefactoringProcessor modelRefactoringProcessor;

	protected void initialize(String emfRefactoringId) {
		// getArguments returns what LTK passed to the participant's initialize, so this must run
		// from that initialize or later; before it, the arguments are null.
		fMoveArguments = getArguments();
		controller = new Controller(emfRefactoringId);
		dataManagement = controller.getDataManagement();
	}

	protected void setJavaToEmfMatching(String algorithm) {
		if (Preferences.MATCHING_C2M_ALGO.equals(algorithm))
			matching = new JavaToEmfMatching();
	}

	@Override
	public RefactoringStatus checkConditions(IProgressMonitor pm, CheckConditionsContext context) {
		return EmfRenameParticipant.checkConditions(modelRefactoringProcessor, pm, context);
	}

	@Override
	public Change createChange(IProgressMonitor pm) throws CoreException {
		return modelRefactoringProcessor.createChange(pm);
	}

}
