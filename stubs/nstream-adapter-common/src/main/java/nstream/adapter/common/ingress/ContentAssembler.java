// Stand-in for the host's ContentAssembler.
package nstream.adapter.common.ingress;

import swim.structure.Value;

public abstract class ContentAssembler extends ValueAssembler<String> {

  public ContentAssembler(Value settings) {
    super(settings);
  }
}
