/*
 * Collects a constructor's flags, parameter list and type-parameter list, and turns them into
 * ProtoBuf$Constructor messages. Messages come in through mergeConstructor, either directly,
 * through h, or after g parses one from a CodedInputStream. buildPartial hands the collected state
 * to a new message, and f adds a check that the result is initialized. bitField records which
 * state was set and which lists this builder owns, so builders and built messages can share lists
 * and copy them only before appending.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Constructor;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

public final class ConstructorBuilder extends kotlin.reflect.jvm.internal.impl.protobuf.a {
	/**
	 * Bit 1 records that a merge set flags. Bits 2 and 4 mark parameters and typeParameters as
	 * mutable lists that this builder may append to.
	 */
	public int bitField;
	public int flags;
	public List parameters;
	public List typeParameters;

	/**
	 * Starts with flags 6, bitField 0 and the shared immutable empty lists, so the first merge
	 * that brings entries adopts the incoming list instead of copying it.
	 */
	public static ConstructorBuilder create() {
		ConstructorBuilder constructorBuilder = new ConstructorBuilder();
		constructorBuilder.flags = 6;
		constructorBuilder.parameters = Collections.emptyList();
		constructorBuilder.typeParameters = Collections.emptyList();
		return constructorBuilder;
	}

	@Override
	public final Object clone() {
		ConstructorBuilder constructorBuilder = create();
		// buildPartial freezes this builder's lists and clears its ownership bits, so both
		// builders copy before their next append rather than mutating the lists they now share.
		constructorBuilder.mergeConstructor(buildPartial());
		return constructorBuilder;
	}

	@Override
	public final ProtoMessage f() {
		ProtoBuf$Constructor protoBufConstructor = buildPartial();
		if (!protoBufConstructor.isInitialized())
			throw new UninitializedMessageException();
		else
			return protoBufConstructor;
	}

	@Override
	public final ProtoMessageBuilder g(CodedInputStream codedInputStream,
			ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
		// Only a parse failure leaves unfinished set; any other Throwable is rethrown with nothing
		// merged.
		ProtoBuf$Constructor unfinished = null;
		ProtoBuf$Constructor protoBufConstructor;
		try {
			try {
				ProtoBuf$Constructor.i.getClass();
				protoBufConstructor = new ProtoBuf$Constructor(codedInputStream, extensionRegistry);
			} catch (InvalidProtocolBufferException invalidProtocolBufferException) {
				unfinished = (ProtoBuf$Constructor) invalidProtocolBufferException.a();
				throw invalidProtocolBufferException;
			}
		} catch (Throwable throwable) {
			// keep whatever was read before the failure
			if (unfinished != null)
				mergeConstructor(unfinished);
			throw throwable;
		}
		mergeConstructor(protoBufConstructor);
		return this;
	}

	@Override
	public final ProtoMessageBuilder h(GeneratedMessageLite generatedMessageLite) {
		mergeConstructor((ProtoBuf$Constructor) generatedMessageLite);
		return this;
	}

	public final ProtoBuf$Constructor buildPartial() {
		ProtoBuf$Constructor protoBufConstructor = new ProtoBuf$Constructor(this);
		int flag = 1;
		// Whether flags is present is passed on as 1 or 0, taken from bit 1 of bitField, while
		// flags itself is passed even when unset and then keeps its default of 6.
		if ((bitField & 1) != 1)
			flag = 0;
		ProtoBuf$Constructor.r(protoBufConstructor, flags);
		if ((bitField & 2) == 2) {
			// Wrapping the list and clearing bit 2 (bitField & -3 turns 7 into 5) leaves the
			// message and this builder sharing one read-only list, which a later merge copies
			// before appending.
			parameters = Collections.unmodifiableList(parameters);
			bitField = bitField & -3;
		}
		ProtoBuf$Constructor.t(protoBufConstructor, parameters);
		if ((bitField & 4) == 4) {
			typeParameters = Collections.unmodifiableList(typeParameters);
			bitField = bitField & -5;
		}
		ProtoBuf$Constructor.v(protoBufConstructor, typeParameters);
		ProtoBuf$Constructor.w(protoBufConstructor, flag);
		return protoBufConstructor;
	}

	public final void mergeConstructor(ProtoBuf$Constructor protoBufConstructor) {
		if (protoBufConstructor == ProtoBuf$Constructor.c)
			return;
		if (protoBufConstructor.A()) {
			int value = protoBufConstructor.y();
			bitField |= 1;
			flags = value;
		}
		if (!ProtoBuf$Constructor.s(protoBufConstructor).isEmpty())
			if (parameters.isEmpty()) {
				parameters = ProtoBuf$Constructor.s(protoBufConstructor);
				bitField = bitField & -3;
			} else {
				if ((bitField & 2) != 2) {
					parameters = new ArrayList(parameters);
					bitField |= 2;
				}
				parameters.addAll(ProtoBuf$Constructor.s(protoBufConstructor));
			}
		if (!ProtoBuf$Constructor.u(protoBufConstructor).isEmpty())
			if (typeParameters.isEmpty()) {
				typeParameters = ProtoBuf$Constructor.u(protoBufConstructor);
				this.bitField = bitField & -5;
			} else {
				if ((bitField & 4) != 4) {
					typeParameters = new ArrayList(typeParameters);
					bitField |= 4;
				}
				typeParameters.addAll(ProtoBuf$Constructor.u(protoBufConstructor));
			}
		i(protoBufConstructor);
		c = c.d(ProtoBuf$Constructor.x(protoBufConstructor));
	}
}
