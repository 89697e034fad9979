// Stand-in for the host's ValueAssembler.
package nstream.adapter.common.ingress;

import swim.structure.Value;

public abstract class ValueAssembler<T> {

  public ValueAssembler(Value settings) {
  }

  public abstract Value assemble(T raw);
}
