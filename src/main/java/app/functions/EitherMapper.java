/*
 * Renders an Either as a character Doc shaped like Left(...) or Right(...), using the printer for
 * whichever side is present. The isLeft branch picks the printer, and the inner value is cast out
 * of the matching subclass and rendered between the prefix text and a closing parenthesis.
 */
package app.functions;

import app.dispatch.Doc;
import app.dispatch.Either;

public final class EitherMapper<A,B> implements UnaryFunction<Either<A,B>,Doc<Character>> {

    public final Printer<A> leftMapper;
    public final Printer<B> rightMapper;

    public EitherMapper(Printer<A> leftMapper, Printer<B> rightMapper) {
        this.leftMapper = leftMapper;
        this.rightMapper = rightMapper;
    }

    @Override
    public Doc<Character> apply(Either<A,B> either) {
        if (either.isLeft()) {
            Doc<Character> prefix = Doc.text("Left(");
            UnaryFunction<A, Doc<Character>> render = leftMapper.printFunction;
            // The message stays wrapped and is read only when the guard fails, and that failure
            // throws an Error, not an exception.
            app.functions.ValueHolder message = new app.functions.ValueHolder("left.value on Right");
            // Projection guard: only a Left carries a left value.
            if (!either.isLeft()) {
                throw new Error((String) message.f());
            }
            // Example: a Left holding 'a' renders as the text Left(, then the left printer's
            // output for 'a', then ).
            return prefix.append(render.apply(((Either.Left<A,B>) either).value)).append(Doc.character(')'));
        } else {
            Doc<Character> prefix = Doc.text("Right(");
            UnaryFunction<B, Doc<Character>> render = rightMapper.printFunction;
            app.functions.ValueHolder message = new app.functions.ValueHolder("right.value on Left");
            // Projection guard: only a Right carries a right value.
            if (!either.isRight()) {
                throw new Error((String) message.f());
            }
            return prefix.append(render.apply(((Either.Right<A,B>) either).value)).append(Doc.character(')'));
        }
    }
}
