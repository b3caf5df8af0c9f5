-- More of the host program's tables, columns and functions, read by the host stand-ins in
-- com.galdenix.bee.bl (sales form, receipts, imports, prices, registry-like lookups).
-- No demo rows; reference rows only (numbering counters, enabled objects, group rights).

-- sale header columns the sales form binds
ALTER TABLE sale ADD COLUMN IF NOT EXISTS saletype    varchar;
ALTER TABLE sale ADD COLUMN IF NOT EXISTS refrid      varchar;
ALTER TABLE sale ADD COLUMN IF NOT EXISTS docno       varchar;
ALTER TABLE sale ADD COLUMN IF NOT EXISTS canvasid    varchar;
ALTER TABLE sale ADD COLUMN IF NOT EXISTS taxsaleno   varchar;
ALTER TABLE sale ADD COLUMN IF NOT EXISTS taxsaledate date;
ALTER TABLE sale ADD COLUMN IF NOT EXISTS formserno   varchar;
ALTER TABLE sale ADD COLUMN IF NOT EXISTS accfreight  varchar;
ALTER TABLE sale ADD COLUMN IF NOT EXISTS accsdisc    varchar;
ALTER TABLE sale ADD COLUMN IF NOT EXISTS istaxed     boolean DEFAULT false;
ALTER TABLE sale ADD COLUMN IF NOT EXISTS taxinc      boolean DEFAULT false;
ALTER TABLE sale ADD COLUMN IF NOT EXISTS isdraft     boolean DEFAULT false;
ALTER TABLE sale ADD COLUMN IF NOT EXISTS salenote    varchar;
ALTER TABLE sale ADD COLUMN IF NOT EXISTS discexp     varchar;
ALTER TABLE sale ADD COLUMN IF NOT EXISTS taxid       varchar;
ALTER TABLE sale ADD COLUMN IF NOT EXISTS fisrate     numeric(18,4);
ALTER TABLE sale ADD COLUMN IF NOT EXISTS isrecurring boolean DEFAULT false;
ALTER TABLE sale ADD COLUMN IF NOT EXISTS ismemorized boolean DEFAULT false;
ALTER TABLE sale ADD COLUMN IF NOT EXISTS recurno     varchar;
ALTER TABLE sale ADD COLUMN IF NOT EXISTS recurdno    smallint;
ALTER TABLE sale ADD COLUMN IF NOT EXISTS ncountid    varchar;

-- numbering counters (the registry's NCOUNT_* keys name them) and the prefix of their numbers
CREATE TABLE IF NOT EXISTS ncount (
    ncountid varchar PRIMARY KEY,
    prefix   varchar
);
INSERT INTO ncount (ncountid, prefix) VALUES ('SALE', 'SI'), ('SALETAX', 'SP');

-- sale line columns: the imported document of the line, note, department, project
ALTER TABLE saled ADD COLUMN IF NOT EXISTS sono      varchar DEFAULT '';
ALTER TABLE saled ADD COLUMN IF NOT EXISTS delino    varchar DEFAULT '';
ALTER TABLE saled ADD COLUMN IF NOT EXISTS consno    varchar DEFAULT '';
ALTER TABLE saled ADD COLUMN IF NOT EXISTS salednote varchar;
ALTER TABLE saled ADD COLUMN IF NOT EXISTS deptid    varchar;
ALTER TABLE saled ADD COLUMN IF NOT EXISTS prjid     varchar;

-- fiscal (tax) rate of a currency, tax registration numbers
ALTER TABLE crc ADD COLUMN IF NOT EXISTS fisrate  numeric(18,4);
ALTER TABLE bp  ADD COLUMN IF NOT EXISTS taxregno varchar;
ALTER TABLE cmp ADD COLUMN IF NOT EXISTS taxregno varchar;

-- taxes (rate in percent)
CREATE TABLE IF NOT EXISTS tax (
    taxid   varchar PRIMARY KEY,
    taxname varchar,
    taxrate numeric(18,4)
);

-- list prices by item, currency and unit
CREATE TABLE IF NOT EXISTS prc (
    itemid    varchar NOT NULL,
    crcid     varchar NOT NULL,
    unit      varchar NOT NULL,
    listprice numeric(18,4),
    PRIMARY KEY (itemid, crcid, unit)
);

-- bonus rule of an item: every minqty sold gives bnsqty of bnsitemid
CREATE TABLE IF NOT EXISTS itembns (
    itemid    varchar PRIMARY KEY,
    minqty    numeric(18,4),
    bnsitemid varchar,
    bnsqty    numeric(18,4),
    unit      varchar
);

-- host objects (forms, features) that are enabled in this installation
CREATE TABLE IF NOT EXISTS obj (
    objid     varchar PRIMARY KEY,
    objname   varchar,
    isenabled boolean DEFAULT false
);
-- the sales form's imports: sales order, delivery, consignment, canvas
INSERT INTO obj (objid, objname, isenabled) VALUES ('815002', 'Sales Order', true), ('815004', 'Pengiriman', true),
    ('835105', 'Konsinyasi', true), ('825105', 'Canvas', true);

-- host modules and whether each is installed
CREATE TABLE IF NOT EXISTS modul (
    modulid     varchar PRIMARY KEY,
    modulname   varchar,
    isinstalled boolean DEFAULT false
);

-- canvas (van sales) and the warehouse each carries
CREATE TABLE IF NOT EXISTS canvas (
    canvasid   varchar PRIMARY KEY,
    canvasname varchar,
    whid       varchar
);

-- product ids (serial numbers) of items in stock
CREATE TABLE IF NOT EXISTS pid (
    pid    varchar NOT NULL,
    itemid varchar NOT NULL,
    whid   varchar,
    PRIMARY KEY (itemid, pid)
);

-- group privileges: the access types a user group has on an object
CREATE TABLE IF NOT EXISTS grpprv (
    grpid   varchar NOT NULL,
    objid   varchar NOT NULL,
    acstype varchar NOT NULL,
    PRIMARY KEY (grpid, objid, acstype)
);
-- the ADMIN group's rights on the service order form (990001), the access types it asks for
INSERT INTO grpprv (grpid, objid, acstype) VALUES ('ADMIN', '990001', 'SERV_PROGRESS'), ('ADMIN', '990001', 'SERV_OUTSOURCE'),
    ('ADMIN', '990001', 'SERV_PART'), ('ADMIN', '990001', 'SERV_BIL'), ('ADMIN', '990001', 'SERV_PICK'),
    ('ADMIN', '990001', 'UPD'), ('ADMIN', '990001', 'PRN');

-- documents imported into a sale
CREATE TABLE IF NOT EXISTS saleref (
    saleno    varchar NOT NULL,
    salerefno smallint NOT NULL,
    reftype   varchar,
    refno     varchar,
    PRIMARY KEY (saleno, salerefno)
);

-- a sale's tax by tax id
CREATE TABLE IF NOT EXISTS saletax (
    saleno  varchar NOT NULL,
    taxid   varchar NOT NULL,
    taxbase numeric(18,4),
    taxamt  numeric(18,4),
    PRIMARY KEY (saleno, taxid)
);

-- bonus lines of a sale
CREATE TABLE IF NOT EXISTS salebns (
    saleno    varchar NOT NULL,
    salebnsno smallint NOT NULL,
    itemid    varchar,
    itemdesc  varchar,
    qty       numeric(18,4),
    unit      varchar,
    conv      numeric(18,4),
    qtyx      numeric(18,4),
    cost      numeric(18,4),
    whid      varchar,
    pid       varchar,
    PRIMARY KEY (saleno, salebnsno)
);

-- sales orders
CREATE TABLE IF NOT EXISTS so (
    sono    varchar PRIMARY KEY,
    sodate  date,
    custid  varchar,
    crcid   varchar,
    excrate numeric(18,4),
    isvoid  boolean DEFAULT false
);

CREATE TABLE IF NOT EXISTS sod (
    sono      varchar NOT NULL,
    sodno     smallint NOT NULL,
    itemid    varchar,
    itemdesc  varchar,
    qty       numeric(18,4),
    unit      varchar,
    conv      numeric(18,4),
    listprice numeric(18,4),
    discexp   varchar,
    discamt   numeric(18,4) DEFAULT 0,
    taxid     varchar,
    whid      varchar,
    PRIMARY KEY (sono, sodno)
);

-- deliveries
CREATE TABLE IF NOT EXISTS deli (
    delino   varchar PRIMARY KEY,
    delidate date,
    custid   varchar,
    isvoid   boolean DEFAULT false
);

CREATE TABLE IF NOT EXISTS delid (
    delino    varchar NOT NULL,
    delidno   smallint NOT NULL,
    sono      varchar,
    itemid    varchar,
    itemdesc  varchar,
    qty       numeric(18,4),
    unit      varchar,
    conv      numeric(18,4),
    listprice numeric(18,4),
    whid      varchar,
    pid       varchar,
    PRIMARY KEY (delino, delidno)
);

-- consignments
CREATE TABLE IF NOT EXISTS cons (
    consno   varchar PRIMARY KEY,
    consdate date,
    custid   varchar,
    whid     varchar,
    isvoid   boolean DEFAULT false
);

CREATE TABLE IF NOT EXISTS consd (
    consno    varchar NOT NULL,
    consdno   smallint NOT NULL,
    itemid    varchar,
    itemdesc  varchar,
    qty       numeric(18,4),
    unit      varchar,
    conv      numeric(18,4),
    listprice numeric(18,4),
    pid       varchar,
    PRIMARY KEY (consno, consdno)
);

-- stock transfers (a canvas load moves stock to the canvas warehouse)
CREATE TABLE IF NOT EXISTS st (
    stno     varchar PRIMARY KEY,
    stdate   date,
    sttype   varchar,
    canvasid varchar,
    whidfrom varchar,
    whidto   varchar,
    isvoid   boolean DEFAULT false
);

CREATE TABLE IF NOT EXISTS std (
    stno     varchar NOT NULL,
    stdno    smallint NOT NULL,
    itemid   varchar,
    itemdesc varchar,
    qty      numeric(18,4),
    unit     varchar,
    conv     numeric(18,4),
    pid      varchar,
    PRIMARY KEY (stno, stdno)
);

-- down payments: paidno is the receipt that took the money, dppaidno the receipt that
-- applied it to the document dprefno (dpreftype 'SALE')
CREATE TABLE IF NOT EXISTS dp (
    dpid        bigserial PRIMARY KEY,
    dpreftype   varchar,
    dprefno     varchar,
    paidno      varchar,
    dppaidno    varchar,
    bpid        varchar,
    branchid    varchar,
    crcid       varchar,
    paidcrcid   varchar,
    dpdate      date,
    refno       varchar,
    note        varchar,
    cashid      varchar,
    cbgid       varchar,
    mtd         varchar,
    dpamt       numeric(18,4),
    usedamt     numeric(18,4),
    dpbal       numeric(18,4),
    paidamt     numeric(18,4),
    excrate     numeric(18,4),
    fisrate     numeric(18,4),
    paidexcrate numeric(18,4),
    paidfisrate numeric(18,4),
    isautogendp boolean DEFAULT false
);

-- Numbers a receipt saved under 'AUTO' as RCyymm-nnnn, totals it, and sets the paid amount
-- of every sale it pays from all receipts that are not void; returns the number.
CREATE OR REPLACE FUNCTION sprcv_new(p_rcvno varchar) RETURNS varchar AS $$
DECLARE
    v_prefix varchar := 'RC' || to_char(current_date, 'YYMM') || '-';
    v_no     varchar := p_rcvno;
BEGIN
    IF p_rcvno = 'AUTO' THEN
        SELECT v_prefix || lpad((coalesce(max(substr(rcvno, length(v_prefix) + 1)::integer), 0) + 1)::text, 4, '0')
          INTO v_no
          FROM rcv
         WHERE rcvno LIKE v_prefix || '%'
           AND substr(rcvno, length(v_prefix) + 1) ~ '^[0-9]+$';
        UPDATE rcv  SET rcvno = v_no WHERE rcvno = 'AUTO';
        UPDATE rcvd SET rcvno = v_no WHERE rcvno = 'AUTO';
    END IF;
    UPDATE rcv SET total = (SELECT coalesce(sum(spaidamt), 0) FROM rcvd WHERE rcvno = v_no)
     WHERE rcvno = v_no;
    UPDATE sale s SET paidamt = (SELECT coalesce(sum(d.spaidamt), 0)
                                   FROM rcvd d JOIN rcv r ON r.rcvno = d.rcvno
                                  WHERE d.reftype = 'SALE' AND d.refno = s.saleno AND NOT r.isvoid)
     WHERE s.saleno IN (SELECT refno FROM rcvd WHERE rcvno = v_no AND reftype = 'SALE');
    RETURN v_no;
END;
$$ LANGUAGE plpgsql;

-- A sale numbered by spsale_new (saved as 'AUTO') takes its imported documents, tax and bonus
-- rows along to its number.
CREATE OR REPLACE FUNCTION fsale_renumber_details() RETURNS trigger AS $$
BEGIN
    UPDATE saleref SET saleno = NEW.saleno WHERE saleno = OLD.saleno;
    UPDATE saletax SET saleno = NEW.saleno WHERE saleno = OLD.saleno;
    UPDATE salebns SET saleno = NEW.saleno WHERE saleno = OLD.saleno;
    RETURN NEW;
END;
$$ LANGUAGE plpgsql;

CREATE TRIGGER sale_renumber_details AFTER UPDATE OF saleno ON sale
    FOR EACH ROW WHEN (OLD.saleno IS DISTINCT FROM NEW.saleno) EXECUTE FUNCTION fsale_renumber_details();
