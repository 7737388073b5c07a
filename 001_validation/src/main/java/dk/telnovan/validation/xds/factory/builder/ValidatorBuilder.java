package dk.telnovan.validation.xds.factory.builder;

import dk.telnovan.validation.TreeValidator;
import dk.telnovan.validation.impl.AbstractValidator;
import dk.telnovan.validation.impl.AbstractValidatorImpl;

import java.util.ArrayList;
import java.util.List;

public class ValidatorBuilder<T extends AbstractValidator> {

    private final T                   starter;
    private final List<ParserObject>  validators = new ArrayList<>();

    /**
     * Wrapper to ensure builder cannot parse invalid value
     * @param <S> Type of object validator accepts
     */
    static class ValidatorObject<S> implements ParserObject {
        private final TreeValidator<S> validator;

        /**
         * @param validator Validator to be added
         */
        public ValidatorObject(TreeValidator<S> validator) {
            if (validator == null) {
                throw new IllegalStateException("Validator cannot be null.");
            }
            this.validator = validator;
        }

        /**
         * @return Validator to be added
         */
        @Override
        public TreeValidator<S> build() {
            return validator;
        }
    }

    /**
     * Wrapper to append the validators of a nested builder as one branch
     * @param <S> Type of the nested builder's starter
     */
    static class BuilderObject<S extends AbstractValidator> implements ParserObject<S> {
        private final ValidatorBuilder<S> builder;

        public BuilderObject(ValidatorBuilder<S> builder) {
            if (builder == null) {
                throw new IllegalStateException("Builder cannot be null.");
            }
            this.builder = builder;
        }

        public TreeValidator build() {
            return builder.build();
        }
    };

    /**
     * Constructor for builders
     * 
     * @param starter object to which validators is appended
     */
    public ValidatorBuilder(T starter) {
        this.starter = starter;
    }

    /**
     * Creates a new builder object appending sub conditions
     * 
     * @param starter object to be fill with validators
     */
    public static <S extends AbstractValidator> ValidatorBuilder<S> branch(S starter) {
        return new ValidatorBuilder<S>(starter);
    }

    /**
     * Appends a validator to the chain.
     * 
     * @param t Validator to be added
     */
    @SuppressWarnings("rawtypes")
    public ValidatorBuilder<T> add(TreeValidator<?> t) {
        validators.add(new ValidatorObject(t));
        return this;
    }

    /**
     * Appends the validators of a nested builder to the chain.
     * 
     * @param builder Builder whose result is added
     */
    public <S extends AbstractValidatorImpl> ValidatorBuilder<T> add(ValidatorBuilder<S> builder) {
        validators.add(new BuilderObject<S>(builder));
        return this;
    }


    /**
     * Documentation methods
     * 
     * @return self
     */
    public ValidatorBuilder<T> comment(String comment) {
        return this;
    }

    /**
     * Builds a chain of validators
     * 
     * @return Chain of validators
     * 
     */
    public T build() {
        for (ParserObject p : validators) {
            starter.appendValidator(p.build());
        }

        return starter;
    }

    interface ParserObject<S extends AbstractValidator>{
        TreeValidator<S> build();
    }
}
