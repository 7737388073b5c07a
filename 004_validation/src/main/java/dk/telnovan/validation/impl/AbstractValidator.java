/*
 * Shared base for tree nodes that keeps an ordered list of child validators and counts them.
 */
package dk.telnovan.validation.impl;

import dk.telnovan.validation.TreeValidator;
import dk.telnovan.validation.Validator;

import java.util.LinkedList;
import java.util.List;

public abstract class AbstractValidator<I, R> implements TreeValidator<R> {
	protected final List<TreeValidator<I>> childValidators = new LinkedList<>();

	public Validator<I> appendValidator(TreeValidator<I> child) {
		// Children run in the order they were appended.
		childValidators.add(child);
		return child;
	}

	@Override
	public int countChildValidators() {
		return childValidators.size();
	}

	@Override
	public int countAllChildValidators() {
		// Counts direct children plus all their descendants: two children with one child each give
		// 2 + 1 + 1 = 4.
		int count = childValidators.size();
		for(TreeValidator<?> childValidator : childValidators) {
			count += childValidator.countAllChildValidators();
		}
		return count;
	}
}
